package com.obnomex.givb.viewmodel.bugreport;

import java.io.Serializable;

/**
 * A bug report kept in Preference (stored with ObjectSerializer) until it is sent.
 */
public class BugReportBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
