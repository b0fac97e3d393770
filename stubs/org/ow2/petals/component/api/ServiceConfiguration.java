// Stand-in for the component API.
package org.ow2.petals.component.api;

import java.net.URL;
import java.util.*;

/**
 * Record whose setParameter and addResource mutate the Properties and List it was constructed
 * with.
 */
public record ServiceConfiguration(String configurationName, Properties parameters, List<URL> resources) {

    public String getConfigurationName() {
        return configurationName;
    }

    public void setParameter(final String name, final String value) {
        parameters.setProperty(name, value);
    }

    public void addResource(final URL resource) {
        resources.add(resource);
    }
}
