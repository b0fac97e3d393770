/*
 * Abstract JUnit base that checks whether a component writes its monitoring log records, depending
 * on its logger's level. Subclasses supply the component, the service configurations and the
 * messages. processMessageAsProvider sends a provider request and then a DONE status through one
 * component, and collects the first word of each record logged. The provider tests compare that
 * list with the expected steps, and subclasses must implement the consumer tests themselves.
 */
package com.ebmwebsourcing.jbi.adaptor.impl;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.*;
import java.util.*;
import java.util.logging.*;

import javax.jbi.messaging.ExchangeStatus;

import org.junit.Test;
import org.ow2.petals.component.api.*;

public abstract class AbstractJBIComponentTest {

    protected abstract ServiceConfiguration createTestProvideServiceConfiguration() throws Exception;

    protected abstract ServiceConfiguration createTestConsumeServiceConfiguration() throws Exception;

    protected abstract Component createComponentUnderTest(ComponentConfiguration configuration);

    protected abstract Message createMessageToProcessAsProvider(ServiceConfiguration configuration) throws Exception;

    protected abstract Message createTestStatusMessage(ServiceConfiguration configuration, ExchangeStatus status)
            throws Exception;

    protected abstract Map<String, String> generateExternalEvent() throws Exception;

    public abstract void testProcessMessageAsConsumerLogsNothingBecauseMonitDisabled() throws Exception;

    public abstract void testProcessMessageAsConsumerLogsMonitMessageBecauseMonitEnabled() throws Exception;

    protected ServiceConfiguration createTestProvideServiceBaseConfiguration() {
        // The parameters and resources start empty and mutable, so subclasses can add a schema
        // parameter and resource before use.
        return new ServiceConfiguration("testProvideService", new Properties(), new ArrayList<>());
    }

    protected InputStream createPayloadInputStream(final String payload) {
        return new ByteArrayInputStream(payload.getBytes(UTF_8));
    }

    @Test
    public void testProcessMessageAsProviderLogsNothingBecauseMonitDisabled() throws Exception {
        assertEquals(List.of(), processMessageAsProvider(Level.OFF));
    }

    @Test
    public void testProcessMessageAsProviderLogsMonitMessageBecauseMonitEnabled() throws Exception {
        // Begin comes before End because the request is processed before the DONE status.
        assertEquals(List.of("provideFlowStepBegin", "provideFlowStepEnd"),
                processMessageAsProvider(WrappedComponent.MONIT));
    }

    private List<String> processMessageAsProvider(final Level level) throws Exception {
        final Logger logger = Logger.getAnonymousLogger();
        logger.setLevel(level);
        final List<String> logged = new ArrayList<>();
        // Logger.log checks the level before calling the filter, so at Level.OFF nothing is
        // collected. The list stores only the text before the first space, e.g.
        // "provideFlowStepEnd DONE ..." becomes "provideFlowStepEnd".
        logger.setFilter(record -> logged.add(record.getMessage().split(" ")[0]));
        final Component component = createComponentUnderTest(new ComponentConfiguration(logger));
        final ServiceConfiguration configuration = createTestProvideServiceConfiguration();
        component.processMessage(createMessageToProcessAsProvider(configuration));
        // Must follow the request so the end step is logged after the begin step.
        component.processMessage(createTestStatusMessage(configuration, ExchangeStatus.DONE));
        return logged;
    }
}
