// Stand-in for the MSA OAID SDK's IdSupplier (plain stand-in, not the vendor's code).
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
