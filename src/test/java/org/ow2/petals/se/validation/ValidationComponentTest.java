/*
 * Adapts the generic JBI component test harness to the validation service engine by overriding
 * hooks declared in AbstractJBIComponentTest. The overrides supply a provide-service configuration
 * tied to a schema, a wrapped validation component, and request and status messages that share one
 * operation and one pair of flow identifiers. Consumer-side hooks return null and the consumer
 * monitoring tests are disabled.
 */
package org.ow2.petals.se.validation;

import com.ebmwebsourcing.jbi.adaptor.impl.AbstractJBIComponentTest;
import com.ebmwebsourcing.jbi.adaptor.impl.ComponentType;
import com.ebmwebsourcing.jbi.adaptor.impl.WrappedComponent;
import com.ebmwebsourcing.jbi.adaptor.impl.WrappedRequestToProviderMessage;
import com.ebmwebsourcing.jbi.adaptor.impl.WrappedStatusFromConsumerMessage;

import java.util.Map;
import java.util.logging.Logger;

import javax.jbi.messaging.ExchangeStatus;
import javax.xml.namespace.QName;

import org.junit.Ignore;
import org.junit.Test;
import org.ow2.easywsdl.wsdl.api.abstractItf.AbsItfOperation;
import org.ow2.petals.commons.log.FlowAttributes;
import org.ow2.petals.component.api.Component;
import org.ow2.petals.component.api.ComponentConfiguration;
import org.ow2.petals.component.api.Message;
import org.ow2.petals.component.api.ServiceConfiguration;
import org.xml.sax.SAXException;

public class ValidationComponentTest extends AbstractJBIComponentTest {

    /**
     * Used by both the provider request and the status message, so both target the same operation.
     */
    private static final QName TEST_OPERATION = new QName("http://testProvideService", "validate");

    @Override
    protected ServiceConfiguration createTestProvideServiceConfiguration() throws Exception {

        final ServiceConfiguration testProvideServiceConfiguration = createTestProvideServiceBaseConfiguration();
        // Points the provided service at testValidation.xsd, the schema the invalid-payload test
        // relies on to reject its document.
        testProvideServiceConfiguration.setParameter("{http://petals.ow2.org/components/validation/version-1}schema",
                "testValidation.xsd");

        // Attaches the classpath resource whose name matches the configuration name, so the
        // configuration carries its descriptor along.
        testProvideServiceConfiguration.addResource(getClass().getClassLoader().getResource(
                testProvideServiceConfiguration.getConfigurationName()));
        return testProvideServiceConfiguration;

    }

    @Override
    protected Component createComponentUnderTest(final ComponentConfiguration componentConfiguration) {
        return new WrappedComponent(ComponentType.SE_VALIDATION, componentConfiguration);
    }

    @Override
    protected Message createMessageToProcessAsProvider(final ServiceConfiguration testProvideServiceConfiguration)
            throws Exception {
        // Same payload, operation, IN_OUT pattern and flow ids as the status message built below.
        final String payload = "<a></a>";
        return new WrappedRequestToProviderMessage(testProvideServiceConfiguration, TEST_OPERATION,
                AbsItfOperation.MEPPatternConstants.IN_OUT.value(), createPayloadInputStream(payload),
                new FlowAttributes("testFlowInstanceId", "testFlowStepId"));
    }

    /**
     * Builds a fresh component with a global-logger configuration and sends "<b/>" with a null
     * pattern and null flow attributes; the test passes only if processMessage throws
     * SAXException.
     */
    @Test(expected = SAXException.class)
    public void testProcessMessageAsProviderFailsOnInvalidPayload() throws Exception {
        createComponentUnderTest(new ComponentConfiguration(Logger.getGlobal())).processMessage(new
                WrappedRequestToProviderMessage(createTestProvideServiceConfiguration(), TEST_OPERATION, null,
                createPayloadInputStream("<b/>"), null));
    }

    /**
     * Empty and ignored, so this inherited consumer monitoring test does not run here.
     */
    @Override
    @Test
    @Ignore
    public void testProcessMessageAsConsumerLogsNothingBecauseMonitDisabled() throws Exception {
    }

    @Override
    @Test
    @Ignore
    public void testProcessMessageAsConsumerLogsMonitMessageBecauseMonitEnabled() throws Exception {
    }

    /**
     * No consume service is configured for this component.
     */
    @Override
    protected ServiceConfiguration createTestConsumeServiceConfiguration() throws Exception {
        // None
        return null;
    }

    @Override
    protected Message createTestStatusMessage(final ServiceConfiguration testServiceConfiguration,
            final ExchangeStatus status) throws Exception {
        final String payload = "<a></a>";
        // Wraps the given exchange status around the same request content used for the provider
        // message.
        return new WrappedStatusFromConsumerMessage(testServiceConfiguration, TEST_OPERATION,
                AbsItfOperation.MEPPatternConstants.IN_OUT.value(), createPayloadInputStream(payload),
                new FlowAttributes("testFlowInstanceId", "testFlowStepId"), status);
    }

    @Override
    protected Map<String, String> generateExternalEvent() throws Exception {
        // No external event is generated, so null is returned.
        return null;
    }
}
