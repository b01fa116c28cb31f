/*
 * Maps an XML document rooted at ArrayOfAnyType to a list of SystemServerMsgModel entries using
 * Simple XML annotations. Each entry holds a subject ID, a system ID, a web server address and a
 * ws server address. Parsing goes from the root list into the nested static class, and nothing is
 * computed.
 */
package com.zenreren.klgcourseware.entity.newKlg;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * With strict = false, the parser ignores elements and attributes not mapped here instead of
 * failing.
 */
@Root(name = "ArrayOfAnyType", strict = false)
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
})
public class BasePlateSystemConfigModel {


    // With inline = true, each anyType element sits directly under the root with no wrapping list
    // element. With required = false, the list stays null when no anyType elements are present.
    @ElementList(entry = "anyType", inline = true, required = false, type = SystemServerMsgModel.class)
    private List<SystemServerMsgModel> systemServerMsgModels;

    public List<SystemServerMsgModel> getSystemServerMsgModels() {
        return systemServerMsgModels;
    }

    public void setSystemServerMsgModels(List<SystemServerMsgModel> systemServerMsgModels) {
        this.systemServerMsgModels = systemServerMsgModels;
    }

    @Root(name = "anyType", strict = false)
    public static class SystemServerMsgModel {

        /**
         * Each element is optional and stays null when absent. The name strings must match the XML
         * tags exactly, but the Java field names play no part in parsing.
         */
        @Element(name = "SubjectID", required = false)
        private String SubjectID;
        @Element(name = "SysID", required = false)
        private String SysID;
        @Element(name = "WebSvrAddr", required = false)
        private String WebSvrAddr;
        @Element(name = "WsSvrAddr", required = false)
        private String WsSvrAddr;

        public String getSysID() {
            return SysID;
        }

        public void setSysID(String sysID) {
            SysID = sysID;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(String subjectID) {
            SubjectID = subjectID;
        }

        public String getWebSvrAddr() {
            return WebSvrAddr;
        }

        public void setWebSvrAddr(String webSvrAddr) {
            WebSvrAddr = webSvrAddr;
        }

        public String getWsSvrAddr() {
            return WsSvrAddr;
        }

        public void setWsSvrAddr(String wsSvrAddr) {
            WsSvrAddr = wsSvrAddr;
        }
    }
}
