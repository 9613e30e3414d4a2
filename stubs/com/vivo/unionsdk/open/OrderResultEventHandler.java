// Stand-in for the vivo union SDK.
package com.vivo.unionsdk.open;

public interface OrderResultEventHandler {
	void process(OrderResultInfo result);
}
