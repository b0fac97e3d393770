// Stand-in for the commons log.
package org.ow2.petals.commons.log;

public record FlowAttributes(String flowInstanceId, String flowStepId) {
}
