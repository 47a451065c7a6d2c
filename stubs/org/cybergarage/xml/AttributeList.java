// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): a list of XML attributes, as name=value texts.
package org.cybergarage.xml;

import java.util.ArrayList;

public class AttributeList extends ArrayList<String> {
}
