package com.obnomex.givb.model.remittance_local_detail;

/** How the recipient of a local remittance collects it: the same keys as the recipient list's. */
public class CollectionInfo extends com.obnomex.givb.model.recipientlist.CollectionInfo {

    private static final long serialVersionUID = 1L;
}
