/*
 * Member record that adds an integer employer id; the only constructor requires both id and name
 * and passes the name to the inherited setName.
 */
package com.normevo.greyocc.model;

import com.normevo.greyocc.dao.member.model.MemberInfo;

public class Employer extends MemberInfo {
    private int employerId;
    public Employer(int employerNumber, String name)
    {
       setEmployerId(employerNumber);
        setName(name);
    }
    public int getEmployerId() {
        return employerId;
    }

    public void setEmployerId(int employerId) {
        this.employerId = employerId;
    }

}
