// Stand-in for the MSA OAID SDK's IIdentifierListener (plain stand-in, not the vendor's code).
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
