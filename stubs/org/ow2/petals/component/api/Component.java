// Stand-in for the component API.
package org.ow2.petals.component.api;

public interface Component {

    void processMessage(Message message) throws Exception;
}
