/*
 * Base for page responses, holding a numeric ret and a message that subclasses extend with their
 * own data field.
 */
package com.garsavex.okcam.data.bean;

import java.io.Serializable;

public class BasePageBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int ret;
    public String message;

    /**
     * Prints only ret and message, so no subclass data field appears in the output.
     */
    @Override
    public String toString() {
        return "BasePageBean{" +
                "ret=" + ret +
                ", message='" + message + '\'' +
                '}';
    }
}
