/*
 * Builds the SOAP request for the UpdateUserProfile operation: callers set the profile fields,
 * GetSoapParams copies all fifteen of them, including ClientToken and UserId, into a SoapObject,
 * and GetSoapAction returns the matching action.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class UpdateUserProfile
{
        private static final String METHOD_NAME = "UpdateUserProfile";
        private static final String NAMESPACE = "http://tempuri.org/";
        public String ClientToken;
        public String UserId;
        public String Email;
        public String Mobile;
        public String Password;
        public String AliasName;
        public String Gender;
        public String FirstName;
        public String LastName;
        public String AlternativeMobile;
        /**
         * The location ids are ints and are sent even when left unset, so an unset id goes out as
         * 0.
         */
        public int CountryId;
        public int CityId;
        public int StateId;
        public String Address;
        public boolean ShowPrivateInfo;

        /**
         * Element names and their order follow the addProperty calls, so renaming one changes what
         * the service receives.
         */
        public SoapObject GetSoapParams(){
            SoapObject request = new SoapObject("http://tempuri.org/", "UpdateUserProfile");

            request.addProperty("ClientToken", ClientToken);
            request.addProperty("UserId", UserId);
            request.addProperty("Email", Email);
            request.addProperty("Mobile", Mobile);
            request.addProperty("Password", Password);
            request.addProperty("AliasName", AliasName);
            request.addProperty("Gender", Gender);
            request.addProperty("FirstName", FirstName);
            request.addProperty("LastName", LastName);
            request.addProperty("AlternativeMobile", AlternativeMobile);
            request.addProperty("CountryId", CountryId);
            request.addProperty("CityId", CityId);
            request.addProperty("StateId", StateId);
            request.addProperty("Address", Address);
            // A boolean that is left unset is sent as false.
            request.addProperty("ShowPrivateInfo", ShowPrivateInfo);

            return request;
        }


        /**
         * The action is the namespace followed by the operation name.
         */
        public String GetSoapAction() {
            return "http://tempuri.org/UpdateUserProfile";
        }
}
