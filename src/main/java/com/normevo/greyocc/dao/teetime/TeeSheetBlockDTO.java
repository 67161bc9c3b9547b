package com.normevo.greyocc.dao.teetime;

/**
 * The other answer shape of requestForUpdates, when the server sends no list of updates. No
 * member of it is read in this code.
 */
public class TeeSheetBlockDTO {
}
