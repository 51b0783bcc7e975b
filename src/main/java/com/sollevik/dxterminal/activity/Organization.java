package com.sollevik.dxterminal.activity;

/** The specialist hospitals' column: the list screen. */
public class Organization extends ReasonActivity {
}
