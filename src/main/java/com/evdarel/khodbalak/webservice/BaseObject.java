/*
 * Shared base giving each SOAP data class the kSOAP2 contract and one namespace.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.KvmSerializable;

public abstract class BaseObject  implements KvmSerializable {

	protected static final String NAMESPACE = "http://tempuri.org/";
	
}
