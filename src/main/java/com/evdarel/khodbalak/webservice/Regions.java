/*
 * Describes a geographic region returned by the SOAP service: identifiers, coordinates, a coverage
 * value, a type string and a nested subscription collection. Its ten fields are exposed to ksoap2
 * as indices 0 to 9. getProperty, getPropertyInfo and setProperty share that one order, so a field
 * moved in one switch must move in all three. register maps the Regions element to this class and
 * also registers the nested collection type, so both decode when a response arrives.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Regions extends BaseObject {

    public int CityId;

    public int CountryId;

    public double Coverage;

    public double Latitude;

    public double Longitude;

    public long RegionId;

    public String RegionName;

    public int StateId;

    public ArrayOfSubscribtions SubscribtionsCollection;

    public String Type;

 

    public Regions() {


    }


    /**
     * Index 9 hands back the nested collection object as it is, while indices 0 to 8 return boxed
     * primitives or strings. Any other index returns null.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch(index)
        {
            case 0:    result = RegionId;break;
            case 1:    result = RegionName;break;
            case 2:    result = CountryId;break;
            case 3:    result = CityId;break;
            case 4:    result = StateId;break;
            case 5:    result = Longitude;break;
            case 6:    result = Latitude;break;
            case 7:    result = Coverage;break;
            case 8:    result = Type;break;
            case 9:    result = SubscribtionsCollection;break;

        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 10;
    }

    /**
     * Index 9 is declared as ArrayOfSubscribtions rather than a primitive class, which marks that
     * element as a complex object. The three coordinate and coverage slots are declared as Double.
     */
    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        switch(index)
        {
            case 0:
                info.name = "RegionId";
                info.type = new Long(0).getClass();
                break;
            case 1:
                info.name = "RegionName";
                info.type = new String().getClass();
                break;
            case 2:
                info.name = "CountryId";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 3:
                info.name = "CityId";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 4:
                info.name = "StateId";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 5:
                info.name = "Longitude";
                info.type = new Double(0).getClass();
                break;
            case 6:
                info.name = "Latitude";
                info.type = new Double(0).getClass();
                break;
            case 7:
                info.name = "Coverage";
                info.type = new Double(0).getClass();
                break;
            case 8:
                info.name = "Type";
                info.type = new String().getClass();
                break;
            case 9:
                info.name = "SubscribtionsCollection";
                info.type = new ArrayOfSubscribtions().getClass();
                break;

        }

    }

    /**
     * Integer and double slots parse the value's text, so "29.9" becomes 29.9 and "5" becomes 5.
     * Malformed text throws NumberFormatException, and a null value fails at toString.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch(index)
        {
            case 0:
                this.RegionId = Long.parseLong(value.toString());
                break;
            case 1:
                this.RegionName = (String)value;
                break;
            case 2:
                this.CountryId = Integer.parseInt(value.toString());
                break;
            case 3:
                this.CityId = Integer.parseInt(value.toString());
                break;
            case 4:
                this.StateId = Integer.parseInt(value.toString());
                break;
            case 5:
                this.Longitude = Double.parseDouble(value.toString());
                break;
            case 6:
                this.Latitude = Double.parseDouble(value.toString());
                break;
            case 7:
                this.Coverage = Double.parseDouble(value.toString());
                break;
            case 8:
                this.Type = (String)value;
                break;
            case 9:
            // If the incoming value is some other object, such as a SoapObject that was not mapped
            // to the collection class, the cast fails and the field gets a newly constructed
            // ArrayOfSubscribtions. A null value passes the cast and leaves the field null.
            try {
                    this.SubscribtionsCollection = (ArrayOfSubscribtions)value;
                } catch (ClassCastException ce) {
                this.SubscribtionsCollection = new ArrayOfSubscribtions();
                }
            break;

        }

    }

    /**
     * The nested type's mapping goes onto the same envelope, so subscriptions inside a region can
     * be read into typed objects.
     */
    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://tempuri.org/", "Regions", this.getClass());
        new ArrayOfSubscribtions().register(envelope);
    }
}
