package com.normevo.greyocc.dao.autocomplete;

/**
 * The body of an autocomplete (member lookup) request.
 */
public class AutocompleteRequest {
}
