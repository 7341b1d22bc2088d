// Small working replacement of the app's Mediator (power-outage) SOAP server: users, registered places and reports kept in memory.
package stubs;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

public class MediatorServer extends Soap {
	static class User {
		String id, password, mobile, googleId;
		List<Place> places = new ArrayList<>();
	}

	static class Place {
		double lat, lng;
		String address, account, area, daily, nationalId;
	}

	static class Report {
		String kind, email;
		double lat, lng;
		Date date = new Date();
	}

	final Map<String, User> users = new HashMap<>();
	final List<Report> reports = new ArrayList<>();

	static String start() throws Exception {
		return serve(new MediatorServer(), "/MediatorService.asmx");
	}

	/** The covered area: Egypt. */
	static boolean covered(double lat, double lng) {
		return lat >= 22 && lat <= 32 && lng >= 25 && lng <= 37;
	}

	static boolean same(Place p, double lat, double lng) {
		return Math.abs(p.lat - lat) < 1e-6 && Math.abs(p.lng - lng) < 1e-6;
	}

	String call(String op, Element q) throws Exception {
		String email = s(q, "Email") == null ? null : s(q, "Email").toLowerCase(Locale.US);
		User u = users.get(email);
		double lat = d(q, "lat"), lng = d(q, "lng");
		String r = u == null ? "EmailNotExist:This e-mail is not registered for power outage alerts" : "Success";
		switch (op) {
		case "SignUpWithPassword":
			if (empty(email) || empty(s(q, "Password")))
				r = "EmptyFields:E-mail and password are required";
			else if (u != null)
				r = "EmailExist:This e-mail is already registered";
			else {
				u = new User();
				u.id = s(q, "UserId");
				u.password = s(q, "Password");
				u.mobile = s(q, "Mobile");
				u.googleId = s(q, "GoogleId");
				if (covered(lat, lng))
					u.places.add(place(lat, lng));
				users.put(email, u);
				r = "Success";
			}
			break;
		case "GetRegisteredPowerOutage":
			break;
		case "RegisterForPowerOutageWithMessage":
			if (u == null)
				return r;
			if (!covered(lat, lng))
				return "CodeNotFound:This place is outside the covered area";
			Place p = null;
			for (Place e : u.places)
				if (same(e, lat, lng))
					p = e;
			if (p == null)
				u.places.add(p = place(lat, lng));
			if (!empty(s(q, "Address")))
				p.address = s(q, "Address");
			p.account = s(q, "AccountNumber");
			p.area = s(q, "Area");
			p.daily = s(q, "Daily");
			p.nationalId = s(q, "NationalId");
			els("Message", "You will be alerted about power outages at " + p.address);
			return r;
		case "DeleteRegisteredPowerOutage":
			if (u != null && !u.places.removeIf(e -> same(e, lat, lng)))
				r = "ResultNotFound:This place is not registered";
			return r;
		case "CorrectPowerOutage":
		case "CorrectElectrictyOff":
			if (u != null && !covered(lat, lng))
				return "CodeNotFound:This place is outside the covered area";
			if (u != null) {
				Report rep = new Report();
				rep.kind = op;
				rep.email = email;
				rep.lat = lat;
				rep.lng = lng;
				reports.add(rep);
			}
			return r;
		case "UpdateUserGoogleId":
			if (u != null)
				u.googleId = s(q, "GoogleId");
			return r;
		default:
			return null;
		}
		// the user's registered places, always present
		for (String list : new String[] { "lngList", "latList", "AddressList" }) {
			out.append('<').append(list).append('>');
			for (Place e : r.equals("Success") ? u.places : new ArrayList<Place>())
				els(list.equals("AddressList") ? "string" : "double", list.equals("lngList") ? e.lng : list.equals("latList") ? e.lat : e.address);
			out.append("</").append(list).append('>');
		}
		return r;
	}

	static Place place(double lat, double lng) {
		Place p = new Place();
		p.lat = lat;
		p.lng = lng;
		p.address = String.format(Locale.US, "%.5f, %.5f", lat, lng);
		return p;
	}
}
