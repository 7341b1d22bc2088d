package com.evdarel.khodbalak.poweroutage;

/** A SOAP array of the power-outage service; it is built as the GNS service's arrays are. */
public abstract class LiteralArrayVector<T> extends com.evdarel.khodbalak.webservice.LiteralArrayVector<T> {
}
