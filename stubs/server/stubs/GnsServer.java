// Small working replacement of the app's GNS SOAP server: users, channels, subscriptions, notifications and comments kept in memory.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;

public class GnsServer extends Soap {
	/** The new passwords that ResetPassword would have e-mailed, by e-mail. */
	public static final Map<String, String> resetMails = new ConcurrentHashMap<>();

	static class User {
		String id, email, password, mobile, alias, gender, first, last, address;
		double lat, lng;
		Date created = new Date(), updated = created, login;
	}

	static class Channel {
		long id;
		String name, desc;
		Date created = new Date(System.currentTimeMillis() - 86400000L);
	}

	static class Sub {
		long id, channel;
		String user;
		Date date = new Date();
	}

	static class Note {
		long id, channel;
		String user, title, desc, image;
		double lat, lng;
		int days, fakes;
		Date created = new Date(), updated = created;
		List<String> fakers = new ArrayList<>();
	}

	static class Comment {
		long id, note;
		String user, body;
		boolean fake;
		Date created = new Date();
	}

	final Map<String, User> users = new LinkedHashMap<>();
	final Map<Long, Channel> channels = new LinkedHashMap<>();
	final Map<Long, Note> notes = new LinkedHashMap<>();
	final List<Sub> subs = new ArrayList<>();
	final List<Comment> comments = new ArrayList<>();
	long seq = 100;
	String base;
	static GnsServer running;

	/** Adds a channel created now, as the server's admin would; closing removes it again. */
	public static AutoCloseable addChannel(long id, String name) {
		Channel ch = new Channel();
		ch.id = id;
		ch.name = ch.desc = name;
		ch.created = new Date();
		running.channels.put(id, ch);
		return () -> running.channels.remove(id);
	}

	static String start() throws Exception {
		GnsServer g = running = new GnsServer();
		String[][] seed = { { "1", "Traffic", "Road blocks and traffic jams" }, { "2", "Accidents", "Road accidents" },
				{ "3", "Fires", "Fires and smoke" }, { "10", "Electricity", "Power outages" } };
		for (String[] c : seed) {
			Channel ch = new Channel();
			ch.id = Long.parseLong(c[0]);
			ch.name = c[1];
			ch.desc = c[2];
			g.channels.put(ch.id, ch);
		}
		String url = serve(g, "/gnsservice.asmx");
		g.base = url.substring(0, url.lastIndexOf('/'));
		return url;
	}

	@Override
	public void handle(HttpExchange x) throws IOException {
		String p = x.getRequestURI().getPath();
		Channel c = p.matches("/images/channel\\d+\\.png") ? channels.get(Long.parseLong(p.replaceAll("\\D", ""))) : null;
		if (!"GET".equals(x.getRequestMethod())) {
			super.handle(x);
		} else if (c == null) {
			send(x, 404, "text/plain", "Not found".getBytes());
		} else {
			// the channel's map marker: a coloured disc
			BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
			Graphics2D gr = img.createGraphics();
			gr.setColor(Color.getHSBColor(c.id * 0.17f, 0.8f, 0.9f));
			gr.fillOval(4, 4, 40, 40);
			gr.dispose();
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ImageIO.write(img, "png", b);
			send(x, 200, "image/png", b.toByteArray());
		}
	}

	User byEmail(String email) {
		for (User u : users.values())
			if (email != null && email.equalsIgnoreCase(u.email))
				return u;
		return null;
	}

	String call(String op, Element q) throws Exception {
		User u = users.get(s(q, "UserId"));
		switch (op) {
		case "SignUp": {
			User n = new User();
			n.id = UUID.randomUUID().toString();
			n.lat = d(q, "Lat");
			n.lng = d(q, "Long");
			users.put(n.id, n);
			els("UserId", n.id, "PrivateKey", UUID.randomUUID().toString());
			return "Success";
		}
		case "UpdateUserProfile": {
			String email = s(q, "Email");
			// Guests all share the app's anonymous address and carry no password.
			boolean guest = com.evdarel.khodbalak.core.GNSConstants.ANONYOUMS_USER_MAIL.equals(email);
			User other = guest ? null : byEmail(email);
			if (empty(email) || !guest && empty(s(q, "Password")) && (u == null || u.password == null))
				return "EmptyFields:E-mail and password are required";
			if (other != null && other != u)
				return "EmailExist:This e-mail is already registered";
			if (u == null) {
				u = new User();
				u.id = empty(s(q, "UserId")) ? UUID.randomUUID().toString() : s(q, "UserId");
				users.put(u.id, u);
			}
			u.email = email;
			u.password = or(s(q, "Password"), u.password);
			u.mobile = or(s(q, "Mobile"), u.mobile);
			u.alias = or(s(q, "AliasName"), u.alias);
			u.gender = or(s(q, "Gender"), u.gender);
			u.first = or(s(q, "FirstName"), u.first);
			u.last = or(s(q, "LastName"), u.last);
			u.address = or(s(q, "Address"), u.address);
			u.updated = new Date();
			return "Success";
		}
		case "SignIn": {
			u = byEmail(s(q, "Email"));
			if (u == null)
				return "EmailNotExist:No account has this e-mail";
			if (!String.valueOf(s(q, "Password")).equals(u.password))
				return "InvalidCredentials:Wrong e-mail or password";
			u.login = new Date();
			u.lat = d(q, "Lat");
			u.lng = d(q, "Long");
			out.append("<user>");
			els("UserId", u.id, "CreationDate", u.created, "LastUpdateDate", u.updated, "LastLoginDate", u.login, "LastLong", u.lng, "LastLat", u.lat,
					"ProfilePhotoUrl", u.gender, "IsActive", true, "IsBlocked", false, "IsSupperUser", false, "IsAdmin", false, "UserName", u.email,
					"Email", u.email, "Mobile", u.mobile, "Password", u.password, "AliasName", u.alias, "Gender", u.gender, "FirstName", u.first,
					"LastName", u.last, "Address", u.address, "ShowPrivateInfo", false, "ProfileThumbnailUrl", u.gender, "RatingValue", 0);
			out.append("</user>");
			return "Success";
		}
		case "ResetPassword": {
			u = byEmail(s(q, "Email"));
			if (u == null)
				return "EmailNotExist:No account has this e-mail";
			u.password = UUID.randomUUID().toString().substring(0, 8);
			resetMails.put(u.email, u.password);
			return "Success:A new password has been sent to " + u.email;
		}
		case "GetAllChannels":
		case "GetUpdatedChannels_Active": {
			Date from = op.equals("GetAllChannels") ? null : date(q, "LastUpdateDate");
			out.append("<RetChannels>");
			int n = 0;
			for (Channel c : channels.values())
				if (from == null || !c.created.before(from)) {
					n++;
					out.append("<Channels>");
					els("ChannelId", c.id, "OriginalChannelId", c.id, "Name", c.name, "Description", c.desc, "CreationDate", c.created,
							"Createdby", "admin", "ThumbnailUrl", base + "/images/channel" + c.id + ".png", "LastUpdateDate", c.created,
							"Type", "Public", "Visibility", "Public", "Moderation", "None", "AdminId", "admin", "IsFeatured", false,
							"RatingValue", 0, "IsDeleted", false);
					out.append("</Channels>");
				}
			out.append("</RetChannels>");
			els("TotalCount", n);
			return "Success";
		}
		case "SubscribeChannel": {
			long ch = l(q, "ChannelId");
			if (u == null)
				return "UserNotActive:Unknown user";
			if (!channels.containsKey(ch))
				return "ResultNotFound:Unknown channel";
			for (Sub s : subs)
				if (s.user.equals(u.id) && s.channel == ch)
					return "Success";
			Sub s = new Sub();
			s.id = ++seq;
			s.user = u.id;
			s.channel = ch;
			subs.add(s);
			return "Success";
		}
		case "GetUserSubscribedChannels":
			out.append("<Subscribtions>");
			for (Sub s : subs)
				if (s.user.equals(s(q, "UserId"))) {
					out.append("<Subscribtions>");
					els("SubscribtionsId", s.id, "SubscriberUserId", s.user, "ChannelId", s.channel, "UserId", s.user, "SubscribtionDate", s.date,
							"IsUnSubscribed", false);
					out.append("</Subscribtions>");
				}
			out.append("</Subscribtions>");
			return "Success";
		case "AddNotification": {
			Note n = new Note();
			n.channel = l(q, "ChannelId");
			if (u == null)
				return "UserNotActive:Unknown user";
			if (!channels.containsKey(n.channel))
				return "ResultNotFound:Unknown channel";
			n.id = ++seq;
			n.user = u.id;
			n.title = s(q, "Title");
			n.desc = s(q, "Description");
			n.image = s(q, "DetailedAdress");
			n.lat = d(q, "Latitude");
			n.lng = d(q, "Longitude");
			n.days = (int) l(q, "ExpirationDays");
			notes.put(n.id, n);
			els("NotificationId", n.id);
			return "Success";
		}
		case "GetChannelUpdates_Mini": {
			// UseServerDate: the client has no date from this server yet, so it gets every live notification
			long ch = l(q, "ChannelId");
			boolean all = Boolean.parseBoolean(s(q, "UseServerDate"));
			Date from = date(q, "FromDate");
			int count = 0;
			out.append("<RetNotifications>");
			for (Note n : notes.values()) {
				boolean expired = n.days > 0 && n.created.getTime() + n.days * 86400000L < System.currentTimeMillis();
				if ((ch != 0 && ch != n.channel) || (all ? expired : from != null && n.updated.before(from)))
					continue;
				int rating = 0;
				for (Comment c : comments)
					if (c.note == n.id && !c.fake)
						rating++;
				boolean subscribed = false;
				for (Sub s : subs)
					subscribed |= s.channel == n.channel && s.user.equals(s(q, "UserId"));
				User by = users.get(n.user);
				count++;
				out.append("<MiniNotification>");
				els("NotificationId", n.id, "Title", n.title, "Description", n.desc, "CreatedById", n.user, "CreatedByName", name(by),
						"CreatedByImageURL", by.gender, "CreationDate", n.created, "NotificationStatus", "C", "LastUpdateDate", n.updated,
						"Longitude", n.lng, "Latitude", n.lat, "IsSubscribed", subscribed, "ImageUrl", n.image, "ChannelId", n.channel,
						"ChannelName", channels.get(n.channel).name, "RatingValue", rating, "Fakecount", n.fakes,
						"IsNotifyUser", !n.user.equals(s(q, "UserId")), "IsDeleted", false, "IsExpired", expired);
				out.append("</MiniNotification>");
			}
			out.append("</RetNotifications>");
			els("TotalCount", count);
			return "Success";
		}
		case "AddComment": {
			Note n = notes.get(l(q, "NotificationId"));
			if (u == null)
				return "UserNotActive:Unknown user";
			if (n == null)
				return "ResultNotFound:Unknown notification";
			Comment c = new Comment();
			c.fake = Boolean.parseBoolean(s(q, "MarkNotificationAsFake"));
			if (c.fake && n.fakers.contains(u.id))
				return "Failed:You already reported this as fake";
			if (c.fake) {
				n.fakers.add(u.id);
				n.fakes++;
			}
			c.id = ++seq;
			c.note = n.id;
			c.user = u.id;
			c.body = s(q, "Body");
			comments.add(c);
			n.updated = c.created;
			els("CommentId", c.id);
			return "Success";
		}
		case "GetAllNotificationComments_Mini":
		case "GetNotificationComments_Mini": {
			long id = l(q, "NotificationId");
			Date from = date(q, "LastUpdate");
			if (!notes.containsKey(id))
				return "ResultNotFound:Unknown notification";
			out.append("<NotificationComments>");
			for (Comment c : comments)
				if (c.note == id && (from == null || !c.created.before(from))) {
					User by = users.get(c.user);
					out.append("<MiniComments>");
					els("CommentId", c.id, "NotificationId", c.note, "Body", c.body, "CreatedById", c.user, "CreatedByName", name(by),
							"CreatedByImageURL", by.gender, "CreationDate", c.created, "RatingValue", 0);
					out.append("</MiniComments>");
				}
			out.append("</NotificationComments>");
			return "Success";
		}
		default:
			return null;
		}
	}

	static String or(String v, String old) {
		return v != null ? v : old;
	}

	static String name(User u) {
		return !empty(u.first) ? u.first : !empty(u.alias) ? u.alias : "";
	}
}
