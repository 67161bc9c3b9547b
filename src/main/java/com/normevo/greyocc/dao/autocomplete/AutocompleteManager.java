/*
 * Forwards autocomplete member lookups to an operations object. Operations supplies that object
 * when the manager is built, and it is handed a newly created Client.
 */
package com.normevo.greyocc.dao.autocomplete;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.Operations;

public class AutocompleteManager {

    private final Context context;
    private final AutoCompleteOperations autoCompleteOperations;

    public AutocompleteManager(Context context){
        this.context=context;
        // A fresh Client is created on every construction, not shared from elsewhere in this
        // class.
        autoCompleteOperations= Operations.getAutocompleteOperations(new Client());
    }


    public void loadMembers(AutocompleteRequest autocompleteRequest, OnFetchData callBack){
        autoCompleteOperations.loadMembers(autocompleteRequest,callBack);
    }

}
