package com.xuexiang.xaop.annotation;

/**
 * Stand-in for XAOP's SingleClick (not served): marks a click handler; nothing weaves it here.
 */
public @interface SingleClick {
}
