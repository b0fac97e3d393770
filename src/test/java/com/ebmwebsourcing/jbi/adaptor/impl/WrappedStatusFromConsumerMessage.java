/*
 * Status returned to a provider; WrappedComponent logs the status and flow attributes as the end
 * step, without reading the payload.
 */
package com.ebmwebsourcing.jbi.adaptor.impl;

import java.io.InputStream;

import javax.jbi.messaging.ExchangeStatus;
import javax.xml.namespace.QName;

import org.ow2.petals.commons.log.FlowAttributes;
import org.ow2.petals.component.api.*;

public record WrappedStatusFromConsumerMessage(ServiceConfiguration serviceConfiguration, QName operation, String mep,
        InputStream payload, FlowAttributes flowAttributes, ExchangeStatus status) implements Message {
}
