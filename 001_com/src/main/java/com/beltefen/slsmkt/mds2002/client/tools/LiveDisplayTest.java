/*
 * A JUnit 3 test case with only the name-passing constructor and no test methods.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import junit.framework.TestCase;

public class LiveDisplayTest extends TestCase {

    /**
     * Constructor for LiveDisplayTest.
     */
    public LiveDisplayTest(String name) {
        super(name);
    }

 
}
