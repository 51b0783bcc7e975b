/*
 * Web screen whose page is the static web address held by HomeActivity, read when the screen
 * opens, instead of an intent extra.
 */
package com.sollevik.dxterminal.activity;

/** The community: the site at the web address from contactus. */
public class Community extends WebViewActivity {
    @Override
    protected String link() {
        return HomeActivity.webaddress;
    }
}
