/*
 * Kinds of component a WrappedComponent is built as; the name appears in its begin-step log.
 */
package com.ebmwebsourcing.jbi.adaptor.impl;

public enum ComponentType {
    SE_VALIDATION
}
