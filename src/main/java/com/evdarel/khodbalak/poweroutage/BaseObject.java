/*
 * Common base giving every KvmSerializable response type the service's XML namespace.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.KvmSerializable;

public abstract class BaseObject implements KvmSerializable {
	protected static final String NAMESPACE = "http://tempuri.org/";
}
