/*
 * Shared, mutable delay values; NewsTabsJob uses maxDelay as its job priority.
 */
package com.velrotix.interest.config;

public class DelayConstants {
	
    public static int minDelay = 0;
    
    public static int mediumDelay = 500;
    
    public static int maxDelay = 1000;
}
