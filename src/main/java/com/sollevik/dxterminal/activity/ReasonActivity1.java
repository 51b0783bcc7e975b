package com.sollevik.dxterminal.activity;

/** The hospitals' column: the list screen. */
public class ReasonActivity1 extends ReasonActivity {
}
