// Stand-in for the component API.
package org.ow2.petals.component.api;

import java.util.logging.Logger;

public record ComponentConfiguration(Logger logger) {
}
