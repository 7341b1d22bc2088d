/*
 * Client for the power-outage SOAP service. Each public call builds a fresh envelope from the
 * shared settings, sets the request's SoapObject as its output, and registers the matching
 * response class. It then posts the envelope through Transport and casts the parsed body to that
 * response type. Registration must come before Transport, because the mapping is what lets the
 * parser build the typed response. Without it the cast fails. Settings are read on every call, so
 * changing a field affects only later calls.
 */
package com.evdarel.khodbalak.poweroutage;

import com.evdarel.khodbalak.core.GNSConstants;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;

public final class MediatorServiceSoap {
	/**
	 * Endpoint URL: the mediator.url system property if it is set, otherwise the GNSConstants
	 * default. It is read once, when the instance is created.
	 */
	public String Address = System.getProperty("mediator.url", GNSConstants.POWEROUTAGE_SERVICE_URL);
	/**
	 * Copied into each envelope's dotNet flag, the ksoap2 mode for .NET-style services.
	 */
	public boolean IsDotNet = true;
	/**
	 * Header elements copied to every outgoing envelope; left null unless the caller sets them.
	 */
	public Element[] Headers;
	/**
	 * When true, the transport keeps the raw request and response text, and Transport prints both
	 * to standard error.
	 */
	public boolean Debug = false;
	/**
	 * Registered on every new envelope. The default MarshalBase64 handles base64 binary values.
	 */
	public Marshal[] Marshals = new Marshal[] { new MarshalBase64() };
	
	/**
	 * A new envelope per call keeps mappings and bodies from carrying over between requests.
	 * Headers and marshals are applied here, so every call carries them.
	 */
	private SoapSerializationEnvelope newEnvelope() {
		// SOAP 1.1
		SoapSerializationEnvelope se = new SoapSerializationEnvelope(110);
		se.dotNet = IsDotNet;
		se.headerOut = Headers;
		for(Marshal m : Marshals)
			m.register(se);
		return se;
	}
	
	private Object Transport(String action, SoapSerializationEnvelope se) throws Exception {
		// A new transport is created for each call, so a changed Address or Debug takes effect on
		// the next request.
		HttpTransportSE ht = new HttpTransportSE(Address);
		ht.debug = Debug;
		try {
			ht.call(action, se);
		}catch (Exception e) {
			throw e;
		}finally {
			// This runs in finally, so with Debug on the dumps are printed even when the call
			// throws. Each dump is printed only if present.
			if(ht.debug) {
				if(ht.requestDump != null)
					System.err.println(ht.requestDump);
				if(ht.responseDump != null)
					System.err.println(ht.responseDump);
			}
		}
		// bodyIn holds the parsed body. Its runtime type depends on the mapping the caller
		// registered before this call.
		return se.bodyIn;
	}
	
	/**
	 * Every operation follows the same steps: a new envelope, the request as the output object,
	 * the response mapping registered, then Transport with the request's action. The cast assumes
	 * the reply matches the registered response element.
	 */
	public SignUpResponse SignUp(SignUp param) throws Exception {
		SoapSerializationEnvelope se = this.newEnvelope();
		se.setOutputSoapObject(param.GetSoapParams());
		new SignUpResponse().register(se);
		return (SignUpResponse)this.Transport(param.GetSoapAction(), se);
	}
	
	public SignUpWithPasswordResponse SignUpWithPassword(SignUpWithPassword param) throws Exception {
		SoapSerializationEnvelope se = this.newEnvelope();
		se.setOutputSoapObject(param.GetSoapParams());
		new SignUpWithPasswordResponse().register(se);
		return (SignUpWithPasswordResponse)this.Transport(param.GetSoapAction(), se);
	}
	
	public RegisterForPowerOutageResponse RegisterForPowerOutage(RegisterForPowerOutage param) throws Exception {
		SoapSerializationEnvelope se = this.newEnvelope();
		se.setOutputSoapObject(param.GetSoapParams());
		new RegisterForPowerOutageResponse().register(se);
		return (RegisterForPowerOutageResponse)this.Transport(param.GetSoapAction(), se);
	}
	
	public RegisterForPowerOutageWithMessageResponse RegisterForPowerOutageWithMessage(RegisterForPowerOutageWithMessage param) throws Exception {
		SoapSerializationEnvelope se = this.newEnvelope();
		se.setOutputSoapObject(param.GetSoapParams());
		new RegisterForPowerOutageWithMessageResponse().register(se);
		return (RegisterForPowerOutageWithMessageResponse)this.Transport(param.GetSoapAction(), se);
	}
	
	public DeleteRegisteredPowerOutageResponse DeleteRegisteredPowerOutage(DeleteRegisteredPowerOutage param) throws Exception {
		SoapSerializationEnvelope se = this.newEnvelope();
		se.setOutputSoapObject(param.GetSoapParams());
		new DeleteRegisteredPowerOutageResponse().register(se);
		return (DeleteRegisteredPowerOutageResponse)this.Transport(param.GetSoapAction(), se);
	}
	
	public CorrectPowerOutageResponse CorrectPowerOutage(CorrectPowerOutage param) throws Exception {
		SoapSerializationEnvelope se = this.newEnvelope();
		se.setOutputSoapObject(param.GetSoapParams());
		new CorrectPowerOutageResponse().register(se);
		return (CorrectPowerOutageResponse)this.Transport(param.GetSoapAction(), se);
	}
	
	public CorrectElectrictyOffResponse CorrectElectrictyOff(CorrectElectrictyOff param) throws Exception {
		SoapSerializationEnvelope se = this.newEnvelope();
		se.setOutputSoapObject(param.GetSoapParams());
		new CorrectElectrictyOffResponse().register(se);
		return (CorrectElectrictyOffResponse)this.Transport(param.GetSoapAction(), se);
	}
	
	public GetRegisteredPowerOutageResponse GetRegisteredPowerOutage(GetRegisteredPowerOutage param) throws Exception {
		SoapSerializationEnvelope se = this.newEnvelope();
		se.setOutputSoapObject(param.GetSoapParams());
		// Registers the response together with its Result and array types, so all four reply
		// fields come back as typed objects.
		new GetRegisteredPowerOutageResponse().register(se);
		return (GetRegisteredPowerOutageResponse)this.Transport(param.GetSoapAction(), se);
	}
	
	public UpdateUsersWithPowerOutageResponse UpdateUsersWithPowerOutage(UpdateUsersWithPowerOutage param) throws Exception {
		SoapSerializationEnvelope se = this.newEnvelope();
		se.setOutputSoapObject(param.GetSoapParams());
		new UpdateUsersWithPowerOutageResponse().register(se);
		return (UpdateUsersWithPowerOutageResponse)this.Transport(param.GetSoapAction(), se);
	}
	
	public UpdateUserGoogleIdResponse UpdateUserGoogleId(UpdateUserGoogleId param) throws Exception {
		SoapSerializationEnvelope se = this.newEnvelope();
		se.setOutputSoapObject(param.GetSoapParams());
		new UpdateUserGoogleIdResponse().register(se);
		return (UpdateUserGoogleIdResponse)this.Transport(param.GetSoapAction(), se);
	}
}
