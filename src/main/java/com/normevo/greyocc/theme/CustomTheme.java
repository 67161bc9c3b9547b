/*
 * An empty holder with no state; its constructor does nothing.
 */
package com.normevo.greyocc.theme;

/**
 * The application's own theme object, created once when the application starts.
 */
public class CustomTheme {

    public CustomTheme() {
    }
}
