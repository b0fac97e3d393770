/*
 * A test component that logs a monitoring step for each message and validates provider request
 * payloads against an XML schema. A request logs the begin step and then validates, while a
 * consumer status logs only the end step. Messages of any other type are ignored.
 */
package com.ebmwebsourcing.jbi.adaptor.impl;

import java.net.URL;
import java.util.logging.*;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.ow2.petals.component.api.*;

public class WrappedComponent implements Component {

    /**
     * The Level constructor is protected, hence the anonymous subclass; 850 lies between INFO
     * (800) and WARNING (900).
     */
    public static final Level MONIT = new Level("MONIT", 850) {
    };

    private final ComponentType type;

    private final Logger logger;

    public WrappedComponent(final ComponentType type, final ComponentConfiguration componentConfiguration) {
        this.type = type;
        this.logger = componentConfiguration.logger();
    }

    @Override
    public void processMessage(final Message message) throws Exception {
        if (message instanceof WrappedStatusFromConsumerMessage status) {
            logger.log(MONIT, "provideFlowStepEnd " + status.status() + " " + status.flowAttributes());
        } else if (message instanceof WrappedRequestToProviderMessage request) {
            logger.log(MONIT, "provideFlowStepBegin " + type + " " + request.flowAttributes());
            // The schema URL is the first resource plus "/" plus the schema parameter. An empty
            // resource list throws IndexOutOfBoundsException, and a missing parameter appends
            // "null".
            final URL schema = new URL(request.serviceConfiguration().resources().get(0) + "/"
                    + request.serviceConfiguration().parameters().getProperty(
                    "{http://petals.ow2.org/components/validation/version-1}schema"));
            // An invalid payload throws out of processMessage after the begin step has already
            // been logged.
            SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schema).newValidator()
                    .validate(new StreamSource(request.payload()));
        }
    }
}
