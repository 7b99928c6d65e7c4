/*
 * CTitleBar calls configureTitleBar at the end of its constructor when its context implements
 * this.
 */
package com.velrotix.interest.widget;

/**
 * Implemented by screens whose layout holds a CTitleBar; the bar hands itself over when inflated.
 */
public interface TitleBarConfigurable {

    void configureTitleBar(CTitleBar titleBar);
}
