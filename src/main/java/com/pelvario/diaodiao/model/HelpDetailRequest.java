/*
 * Carries a single document id through a getter and setter; the field itself is package-private.
 */
package com.pelvario.diaodiao.model;

public class HelpDetailRequest {
    // 帮助id
    String documentId;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }
}
