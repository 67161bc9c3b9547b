/*
 * Contract for loading autocomplete member results, delivered through a callback.
 */
package com.normevo.greyocc.dao.autocomplete;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface AutoCompleteOperations {
    void loadMembers(AutocompleteRequest autocompleteRequest, final OnFetchData callBack);
}
