/*
 * Client for a SOAP 1.1 web service. Each public operation builds a fresh envelope from the
 * instance's settings, puts the request object's parameters in its body, and registers the
 * expected response class so the parser can build it. It then posts the envelope through
 * Transport, which sends it over HTTP to Address with the request's action, logs and rethrows any
 * failure, and returns the parsed body for the operation to cast to its response type. The public
 * fields are read on every call, so changes to them take effect on the next request. The response
 * class must always be registered before the call is made.
 */
package com.evdarel.khodbalak.webservice;

import android.util.Log;

import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;

public final class GNSServiceSoap {

	/**
	 * Read once, when the instance is created: the system property gns.url overrides the built-in
	 * service URL, so setting that property later affects only new instances. Assigning this field
	 * directly redirects the next call.
	 */
	public String Address = System.getProperty("gns.url", GNSConstants.WEBSERVICE_URL);
	
	/**
	 * Copied into each new envelope's dotNet flag, which tells ksoap2 to format the body for a
	 * .NET-style service; defaults to true.
	 */
	public boolean IsDotNet = true;
	
	/**
	 * Every marshal listed here registers its type mapping on every new envelope, so adding one
	 * applies it to all operations; MarshalBase64 lets byte arrays travel as base64 text.
	 */
	public Marshal[] Marshals = {
			new MarshalBase64()
	};
	
	/**
	 * SOAP header elements copied into every outgoing envelope; left null unless a caller assigns
	 * them.
	 */
	public Element[] Headers;

	/**
	 * Builds a new envelope per call, so no parse state or output object carries over between
	 * operations. It copies the current IsDotNet and Headers values and registers every marshal in
	 * Marshals. Setting implicitTypes to true leaves type attributes off the outgoing elements.
	 */
	private SoapSerializationEnvelope newEnvelope() {

		// 110 = SOAP 1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.dotNet = this.IsDotNet;
		envelope.headerOut = this.Headers;
		envelope.implicitTypes = true;

		for (Marshal marshal : this.Marshals)
			marshal.register(envelope);

		return envelope;
	}

	private Object Transport(String action, SoapSerializationEnvelope envelope)
			throws Exception {
		// A new transport is created per call, with a 30000 ms (30 second) timeout, against
		// whatever Address holds at that moment.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(Address,
				30000);

		androidHttpTransport.debug = false;

		try {
			// Sets the XML declaration written ahead of the envelope, so the request declares
			// UTF-8.
			androidHttpTransport
					.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			// This is a JVM-wide property, so it turns off HTTP connection reuse for the whole
			// process, not just for this transport; it is set again before every call.
			System.setProperty("http.keepAlive", "false");
			// Sends the envelope with the action as its SOAPAction and parses the reply back into
			// the same envelope. A timeout, HTTP error or parse error surfaces as the exception
			// caught below.
			androidHttpTransport.call(action, envelope);
		} catch (Exception ex) {
			// The failure goes to the Android log and through GNSTools.fileLog, then is rethrown
			// unchanged, so callers of every operation still see the original exception type.
			Log.e("Transport Exception", "Exception: " + ex.getMessage());
			GNSTools.fileLog(ex, "");
			throw ex;

		} finally {
			if (androidHttpTransport.debug) {
				if (androidHttpTransport.requestDump != null) {
					System.err.println(androidHttpTransport.requestDump);
					GNSTools.fileLog(null, androidHttpTransport.requestDump);
				}
				if (androidHttpTransport.responseDump != null) {
					System.err.println(androidHttpTransport.responseDump);
					GNSTools.fileLog(null, androidHttpTransport.responseDump);
				}
			}
		}

		// bodyIn holds the parsed body, built as whatever class was registered for the reply's
		// element name; each operation casts it to its own response class.
		return envelope.bodyIn;
	}

	/**
	 * The pattern every operation follows: the request supplies both the body object and the
	 * action string, and the response class registers its own mapping plus those of its nested
	 * types. Only then is the call made. If the reply's body element does not match the registered
	 * mapping, bodyIn is some other object and the cast throws ClassCastException.
	 */
	public SignUpResponse SignUp(SignUp request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new SignUpResponse().register(envelope);
		return (SignUpResponse) Transport(request.GetSoapAction(), envelope);
	}

	public UpdateUserProfileResponse UpdateUserProfile(UpdateUserProfile request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new UpdateUserProfileResponse().register(envelope);
		return (UpdateUserProfileResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public SignInResponse SignIn(SignIn request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new SignInResponse().register(envelope);
		return (SignInResponse) Transport(request.GetSoapAction(), envelope);
	}

	public SubscribeChannelResponse SubscribeChannel(SubscribeChannel request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new SubscribeChannelResponse().register(envelope);
		return (SubscribeChannelResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public UnSubscribeChannelResponse UnSubscribeChannel(
			UnSubscribeChannel request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new UnSubscribeChannelResponse().register(envelope);
		return (UnSubscribeChannelResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	/**
	 * Pages through channels using the request's PageIndex, PageSize and Order; the response
	 * carries a Result, an ArrayOfChannels and TotalCount.
	 */
	public GetAllChannelsResponse GetAllChannels(GetAllChannels request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetAllChannelsResponse().register(envelope);
		return (GetAllChannelsResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public GetUpdatedChannelsResponse GetUpdatedChannels(
			GetUpdatedChannels request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetUpdatedChannelsResponse().register(envelope);
		return (GetUpdatedChannelsResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public GetUpdatedChannels_ActiveResponse GetUpdatedChannels_Active(
			GetUpdatedChannels_Active request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetUpdatedChannels_ActiveResponse().register(envelope);
		return (GetUpdatedChannels_ActiveResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public GetUserSubscribedChannelsResponse GetUserSubscribedChannels(
			GetUserSubscribedChannels request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetUserSubscribedChannelsResponse().register(envelope);
		return (GetUserSubscribedChannelsResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public AddNotificationResponse AddNotification(AddNotification request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new AddNotificationResponse().register(envelope);
		return (AddNotificationResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public UpdateNotificationResponse UpdateNotification(
			UpdateNotification request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new UpdateNotificationResponse().register(envelope);
		return (UpdateNotificationResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public AddAttachmentResponse AddAttachment(AddAttachment request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new AddAttachmentResponse().register(envelope);
		return (AddAttachmentResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public DeleteAttachmentsResponse DeleteAttachments(DeleteAttachments request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new DeleteAttachmentsResponse().register(envelope);
		return (DeleteAttachmentsResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public GetNotificationDetailsResponse GetNotificationDetails(
			GetNotificationDetails request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetNotificationDetailsResponse().register(envelope);
		return (GetNotificationDetailsResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public GetNotificationCommentsCountResponse GetNotificationCommentsCount(
			GetNotificationCommentsCount request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetNotificationCommentsCountResponse().register(envelope);
		return (GetNotificationCommentsCountResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public GetNotificationCommentsResponse GetNotificationComments(
			GetNotificationComments request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetNotificationCommentsResponse().register(envelope);
		return (GetNotificationCommentsResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public GetNotificationComments_MiniResponse GetNotificationComments_Mini(
			GetNotificationComments_Mini request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetNotificationComments_MiniResponse().register(envelope);
		return (GetNotificationComments_MiniResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	/**
	 * Returns a Result plus an ArrayOfComments for one NotificationId. The _Mini operation below
	 * differs only in mapping the list to ArrayOfMiniComments.
	 */
	public GetAllNotificationCommentsResponse GetAllNotificationComments(
			GetAllNotificationComments request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetAllNotificationCommentsResponse().register(envelope);
		return (GetAllNotificationCommentsResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public GetAllNotificationComments_MiniResponse GetAllNotificationComments_Mini(
			GetAllNotificationComments_Mini request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetAllNotificationComments_MiniResponse().register(envelope);
		return (GetAllNotificationComments_MiniResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public DeActivateNotificationResponse DeActivateNotification(
			DeActivateNotification request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new DeActivateNotificationResponse().register(envelope);
		return (DeActivateNotificationResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public DeleteNotificationResponse DeleteNotification(
			DeleteNotification request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new DeleteNotificationResponse().register(envelope);
		return (DeleteNotificationResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public MarkNotificationAsFakeResponse MarkNotificationAsFake(
			MarkNotificationAsFake request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new MarkNotificationAsFakeResponse().register(envelope);
		return (MarkNotificationAsFakeResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public AddCommentResponse AddComment(AddComment request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new AddCommentResponse().register(envelope);
		return (AddCommentResponse) Transport(request.GetSoapAction(), envelope);
	}

	public ResetPasswordResponse ResetPassword(ResetPassword request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new ResetPasswordResponse().register(envelope);
		return (ResetPasswordResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public DeleteCommentResponse DeleteComment(DeleteComment request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new DeleteCommentResponse().register(envelope);
		return (DeleteCommentResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public GetUpdatedCitiesResponse GetUpdatedCities(GetUpdatedCities request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetUpdatedCitiesResponse().register(envelope);
		return (GetUpdatedCitiesResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public GetUpdatedStatesResponse GetUpdatedStates(GetUpdatedStates request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetUpdatedStatesResponse().register(envelope);
		return (GetUpdatedStatesResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public GetUpdatedRegionsResponse GetUpdatedRegions(GetUpdatedRegions request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetUpdatedRegionsResponse().register(envelope);
		return (GetUpdatedRegionsResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public GetChannelUpdatesCount_MiniResponse GetChannelUpdatesCount_Mini(
			GetChannelUpdatesCount_Mini request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetChannelUpdatesCount_MiniResponse().register(envelope);
		return (GetChannelUpdatesCount_MiniResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public GetChannelUpdatesCountResponse GetChannelUpdatesCount(
			GetChannelUpdatesCount request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetChannelUpdatesCountResponse().register(envelope);
		return (GetChannelUpdatesCountResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public GetChannelUpdates_MiniResponse GetChannelUpdates_Mini(
			GetChannelUpdates_Mini request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetChannelUpdates_MiniResponse().register(envelope);
		return (GetChannelUpdates_MiniResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public GetChannelUpdatesResponse GetChannelUpdates(GetChannelUpdates request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetChannelUpdatesResponse().register(envelope);
		return (GetChannelUpdatesResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	public GetChannelUpdatesByDate_MiniResponse GetChannelUpdatesByDate_Mini(
			GetChannelUpdatesByDate_Mini request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetChannelUpdatesByDate_MiniResponse().register(envelope);
		return (GetChannelUpdatesByDate_MiniResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public GetChannelUpdatesByDateResponse GetChannelUpdatesByDate(
			GetChannelUpdatesByDate request) throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetChannelUpdatesByDateResponse().register(envelope);
		return (GetChannelUpdatesByDateResponse) Transport(
				request.GetSoapAction(), envelope);
	}

	public GetServerDateTimeResponse GetServerDateTime(GetServerDateTime request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetServerDateTimeResponse().register(envelope);
		return (GetServerDateTimeResponse) Transport(request.GetSoapAction(),
				envelope);
	}

	/**
	 * Last operation. A new one copies this three-step pattern with its own request and response
	 * classes, and its response class must register its nested types for the cast to succeed.
	 */
	public GetUpdatedLKPsResponse GetUpdatedLKPs(GetUpdatedLKPs request)
			throws Exception {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetUpdatedLKPsResponse().register(envelope);
		return (GetUpdatedLKPsResponse) Transport(request.GetSoapAction(),
				envelope);
	}

}
