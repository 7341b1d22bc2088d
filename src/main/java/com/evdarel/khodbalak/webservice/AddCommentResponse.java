/*
 * Reply of AddComment with a Result at index 0 and the new comment id at index 1. The three
 * accessors share that index order, getPropertyCount limits it to two, and register maps this
 * class together with Result.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse AddCommentResponse. */
public class AddCommentResponse extends BaseObject
{
	public Result AddCommentResult;
	public long CommentId;

	/** Konstruktor AddCommentResponse. */
	public AddCommentResponse()
	{
		super();
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		Object o = null;
		switch (propertyIndex)
		{
			case 0:
				o = this.AddCommentResult;
				break;
			case 1:
				// The primitive id is boxed to a Long when it is returned as an Object.
				o = this.CommentId;
				break;
		}
		return o;
	}

	@Override
	public int getPropertyCount()
	{
		return 2;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.name = "AddCommentResult";
				info.type = new Result().getClass();
				break;
			case 1:
				info.name = "CommentId";
				info.type = new Long(0).getClass();
				break;
		}
	}

	@Override
	public void setProperty(int index, Object value)
	{
		switch (index)
		{
			case 0:
				this.AddCommentResult = (Result) value;
				break;
			case 1:
				// The value's text is parsed, so "42" becomes 42. Text that is not a whole number
				// throws NumberFormatException, and a null value fails at toString.
				this.CommentId = Long.valueOf(value.toString());
				break;
		}
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		envelope.addMapping("http://tempuri.org/", "AddCommentResponse", this.getClass());
		new Result().register(envelope);
	}
}
