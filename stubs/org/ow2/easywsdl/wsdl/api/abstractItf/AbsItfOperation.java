// Stand-in for easyWSDL.
package org.ow2.easywsdl.wsdl.api.abstractItf;

public interface AbsItfOperation {

    /**
     * Only IN_OUT exists here, unlike easyWSDL, which defines other patterns too.
     */
    enum MEPPatternConstants {
        IN_OUT;

        public String value() {
            return "http://www.w3.org/2004/08/wsdl/in-out";
        }
    }
}
