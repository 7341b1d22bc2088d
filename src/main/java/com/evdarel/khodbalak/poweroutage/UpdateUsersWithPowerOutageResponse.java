/*
 * Holds the reply of UpdateUsersWithPowerOutage as one Result property, exposed through
 * index-based accessors. The ksoap2 envelope can fill it once register has mapped both the
 * response element and the Result type.
 */
package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse UpdateUsersWithPowerOutageResponse. */
public class UpdateUsersWithPowerOutageResponse extends BaseObject
{
	public Result UpdateUsersWithPowerOutageResult;

	/** Konstruktor UpdateUsersWithPowerOutageResponse. */
	public UpdateUsersWithPowerOutageResponse()
	{
		super();
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		// The index is not checked here; because the property count is one, index 0 is the only
		// index the serializer asks for.
		return this.UpdateUsersWithPowerOutageResult;
	}

	@Override
	public int getPropertyCount()
	{
		return 1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info)
	{
		info.name = "UpdateUsersWithPowerOutageResult";
		info.type = new Result().getClass();
	}

	@Override
	public void setProperty(int index, Object value)
	{
		this.UpdateUsersWithPowerOutageResult = (Result) value;
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		envelope.addMapping("http://tempuri.org/", "UpdateUsersWithPowerOutageResponse", this.getClass());
		new Result().register(envelope);
	}
}
