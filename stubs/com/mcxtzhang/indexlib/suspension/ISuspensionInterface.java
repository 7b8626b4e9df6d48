// Stands in for SuspensionIndexBar's item interface (com.mcxtzhang.indexlib.suspension.ISuspensionInterface).
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
