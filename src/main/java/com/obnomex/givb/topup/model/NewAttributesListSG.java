package com.obnomex.givb.topup.model;

/** Element type of NewAttributesResult / NewAttributesList; none of its fields are read. */
public class NewAttributesListSG {
}
