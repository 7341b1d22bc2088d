/*
 * Wraps calls to the GNSServiceSoap web service in static methods. Each one fills a request object
 * and sends it. When the result State is Success, it copies the reply into the local DataManager
 * store and then returns true, a count or a list. Failures are logged and often kept in
 * GNSApplication.mLastActionResult. Exceptions are written with GNSTools.fileLog and swallowed, so
 * callers only ever see false, -1 or null. The active user id and the saved last-update dates are
 * shared: incremental fetches send the stored date, then replace it with the reply's server time.
 */
package com.evdarel.khodbalak.webservice;

import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.core.AccurateGNSLocationManager;
import com.evdarel.khodbalak.core.ChannelSettings;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSApplication;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.SettingsData;
import com.evdarel.khodbalak.poweroutage.PowerOutageWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GNSWebServiceWrapper {
    /**
     * Cached once when the class loads; the methods also call DataManager.getInstance() directly
     * for the same kinds of reads and writes.
     */
    static  DataManager mDataManager = DataManager.getInstance();
    static volatile boolean isUpdatingChannles = false;
    /**
     * Chooses the start-up path from the stored active user id. A known user only gets a push
     * registration, and only if no id is saved. A new install downloads the full channel list,
     * then signs up anonymously with the push token. Returns false only when the channel download
     * or the sign-up fails; the known-user path always returns true.
     */
    public  static boolean GnsApplicationInitialization()
    {
        boolean result=true;
        String activeUId = mDataManager.getActiveUserId();
        String gcmId= DataManager.getInstance().getGCMRegisterationId();
        // An empty id counts as no user, the same as null, so the first-run branch is taken.
        if ( activeUId!=null && activeUId.length()>0 ) {
            if ( gcmId == null || gcmId.length() == 0 ) {
                // the new gcm id reaches the server with the next channel update
                GNSTools.registerForGoogleGCM();
                 }
        }
        else {
            // Channels must be saved first: if this fails, no sign-up is tried and no signup
            // broadcast is sent.
            boolean rcResult = registerChannels();
            if(!rcResult) result= false;
            else {
                String tok = GNSTools.registerForGoogleGCM();
                // The token returned by registerForGoogleGCM becomes the ClientToken of the
                // anonymous sign-up request.
                boolean sResult =signUp(tok);
                // Inside this branch rcResult is already true, so this fires when the sign-up
                // failed and no user is logged in. An empty anonymous user is stored and made
                // active, so the next start sees an empty active id and takes the first-run branch
                // again.
                if( (!rcResult || !sResult) && DataManager.getInstance().getIsUserLoggedIn() == false)
                {
                    mDataManager.addAnonymousUser("");
                    mDataManager.setActiveUserId("");
                }
                //Broadcasts the completion of the service to any receivers.

                Intent intent =
                        new Intent("com.evdarel.khodbalak.core.signup")
                                .putExtra("com.evdarel.khodbalak.core.signuptatus", sResult);
                // Receivers of the signup action learn the outcome through the boolean extra,
                // which is sent whether the sign-up worked or not.
                GNSApplication.getAppContext().sendBroadcast(intent);
                if(!rcResult || !sResult ) result= false;
            }
        }

        return result;
    }





    /**
     * Sends the edited profile for the active user. On success the same values become the stored
     * user, and the user is marked logged in and made active. Default settings are created if this
     * user has none. Returns false on a non-Success State or on any exception.
     */
    public static boolean updateUserProfile(String firstName, String lastName, String email, String mobile,  String address, String password, String aliasName,
                                            String urserProgileImageUrl) {

        try {

            GNSServiceSoap service = new GNSServiceSoap();
            UpdateUserProfile userProfile = new UpdateUserProfile();

            userProfile.ClientToken = "123456789";
            userProfile.Email = email;
            userProfile.Password = password;
            userProfile.Mobile = mobile;
            userProfile.Address = address;
            userProfile.FirstName = firstName;
            userProfile.LastName = lastName;
            userProfile.UserId = DataManager.getInstance().getActiveUserId();
            userProfile.AliasName = aliasName;

            // The image URL travels to the server in the Gender field; a null or empty URL means
            // no new photo.
            if(urserProgileImageUrl!=null && urserProgileImageUrl.length()>0)
            {
                userProfile.Gender =urserProgileImageUrl;
            }
            else
            {
                // Without a new photo, the stored photo URL is sent again.
                Users stored = mDataManager.getUserById(userProfile.UserId);
                // If the user is not stored locally, Gender stays unset in the request.
                if (stored != null) userProfile.Gender = stored.Gender;
            }





            // The call returns its response object directly, so nothing is stored locally until
            // the server has answered.
            UpdateUserProfileResponse updateUserProfileResp = service.UpdateUserProfile(userProfile);


            // On success the local copy is built from the request fields, not from anything in the
            // reply.
            if(updateUserProfileResp.UpdateUserProfileResult.State==ResultState.Success)
            {
                mDataManager.setUserFirstName(firstName);
                mDataManager.setUserEmail(email);

                Users u = new Users();
                u.AliasName = userProfile.AliasName;
                u.Email = userProfile.Email;
                u.Password = userProfile.Password;
                u.Mobile = userProfile.Mobile;
                u.Address = userProfile.Address;
                u.FirstName = userProfile.FirstName;
                u.LastName = userProfile.LastName;
                u.UserId = userProfile.UserId;
                u.AliasName = userProfile.AliasName;
                // ProfilePhotoUrl and Gender both receive the photo URL carried in the request's
                // Gender field.
                u.ProfilePhotoUrl = userProfile.Gender;
                u.Gender = userProfile.Gender;

                mDataManager.addUser(u);
                DataManager.getInstance().setIsUserLoggedIn(true);
                DataManager.getInstance().setActiveUserId(u.UserId);
                // Settings are created only once per user; an existing SettingsData is left
                // untouched, so the defaults below never overwrite choices already made.
                SettingsData _Settingdata= DataManager.getInstance().getSettingsForUserId(userProfile.UserId);
                if(_Settingdata==null){
                    //create Instance of settingsData
                    SettingsData newSettings = new SettingsData();
                    newSettings.UserId = userProfile.UserId;
                    // Defaults: show every channel on the home page, receive notifications from
                    // all of them, and leave notifications unmuted.
                    newSettings.display_all_channels_in_home_page=1;
                    newSettings.receive_notification_from_all_channel=1;
                    newSettings.mute_notifications=0;
                    newSettings.sound_file_name= GNSTools.getDefaultNotifcationSoundUri();
                    newSettings.language_code = "ARABIC";
                    DataManager.getInstance().addSettingsForUserId(newSettings);
                    // Each channel already stored gets a ChannelSettings row for this user with
                    // display and notifications switched on. Channels that arrive later get theirs
                    // in updateChannelsList.
                    ArrayList<Channels > allChannels= DataManager.getInstance().getAllChannels();
                    for (Channels ch : allChannels ){
                        ChannelSettings chSettings= new ChannelSettings();
                        chSettings.UserId= userProfile.UserId;
                        chSettings.ChannelName =ch.Name;
                        chSettings.ChannelId =ch.ChannelId;
                        chSettings.display_channel_in_home_page=1;
                        chSettings.receive_notification_from_channel=1;
                        DataManager.getInstance().addChannelSettings(chSettings);
                    }

                }
                return  true;
            }else {
                Log.d("updateUserProfile Message", "updateUserProfile Fail!!" + updateUserProfileResp.UpdateUserProfileResult.FriendlyMessage );

                // The failing result is kept so it can still be read after this method returns
                // false.
                GNSApplication.mLastActionResult = updateUserProfileResp.UpdateUserProfileResult;
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }
        return false;
    }

    /**
     * Signs in with email and password, sending the push token and the last known location. On
     * success the returned user is stored, logged in and made active, and default settings are
     * created if missing. The power outage registration is then attempted, but its outcome never
     * changes the return value.
     */
    public static boolean signInUser(String userMail,String Password) {
        try {
            boolean result = true;

            GNSServiceSoap service = new GNSServiceSoap();
            SignIn signIn = new SignIn();

            // registerForGoogleGCM is called here and again at the power outage step; both calls
            // supply the push token.
            signIn.ClientToken = GNSTools.registerForGoogleGCM();
            signIn.Email = userMail;
            signIn.Password = Password;

            // If this returns null, reading the latitude throws NullPointerException, which the
            // catch turns into false.
            Location currLoc = AccurateGNSLocationManager.getInstance().getLastKnownBestLocation();
            signIn.Lat = currLoc.getLatitude();
            signIn.Long = currLoc.getLongitude();
            SignInResponse signInResp = service.SignIn(signIn);

            if (signInResp.SignInResult.State == ResultState.Success) {
                DataManager.getInstance().setIsUserLoggedIn(true);
                DataManager.getInstance().addUser(signInResp.user);
                DataManager.getInstance().setActiveUserId(signInResp.user.UserId);
                SettingsData _Settingdata= DataManager.getInstance().getSettingsForUserId(signInResp.user.UserId);
                if(_Settingdata==null){
                    //create Instance of settingsData
                    SettingsData newSettings = new SettingsData();
                    newSettings.UserId = signInResp.user.UserId;
                    newSettings.display_all_channels_in_home_page=1;
                    newSettings.receive_notification_from_all_channel=1;
                    newSettings.sound_file_name= GNSTools.getDefaultNotifcationSoundUri();
                    newSettings.language_code = "ARABIC";
                    DataManager.getInstance().addSettingsForUserId(newSettings);
                    ArrayList<Channels > allChannels= DataManager.getInstance().getAllChannels();
                    for (Channels ch : allChannels ){
                        ChannelSettings chSettings= new ChannelSettings();
                        chSettings.UserId= signInResp.user.UserId;
                        chSettings.ChannelName =ch.Name;
                        chSettings.ChannelId =ch.ChannelId;
                        chSettings.display_channel_in_home_page=1;
                        chSettings.receive_notification_from_channel=1;
                        DataManager.getInstance().addChannelSettings(chSettings);
                    }

                }

                // The power outage service is given the user's push id, keyed by email. The local
                // flag then records true or false for this user id depending on whether that
                // succeeded.
                if (PowerOutageWrapper.UpdateUserGoogleId(signIn.Email, GNSTools.registerForGoogleGCM())) {
                    DataManager.getInstance().addUserRegisterForPowerOutage(signInResp.user.UserId,true);
                } else {
                    DataManager.getInstance().addUserRegisterForPowerOutage(signInResp.user.UserId,false);

                }
                if(PowerOutageWrapper.getRegisteredForPowerOutage(signIn.Email))
                {
                    Log.d( "Login::getPowerOutageUser", "getRegisteredForPowerOutage Failed.");
                }

            }else {
                Log.d("signInUser Message", "signInUser Fail!!" + signInResp.SignInResult.FriendlyMessage );
                GNSApplication.mLastActionResult = signInResp.SignInResult;
                return false;
            }



            // result is still true on this path; every failure returns earlier or ends in the
            // catch.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }
            return false;

    }


    /**
     * Downloads the active user's subscriptions and adds each pair of subscriber id and channel id
     * to the local store. This method removes no existing local subscription.
     */
    public static boolean updateUserSubscribeChannles()
    {

        boolean result = false;

        try {
            GNSServiceSoap service = new GNSServiceSoap();
            GetUserSubscribedChannels userSubScribeChannels = new GetUserSubscribedChannels();

            userSubScribeChannels.ClientToken = "123456789";

            userSubScribeChannels.UserId = DataManager.getInstance().getActiveUserId();

            GetUserSubscribedChannelsResponse userSubScribeChannelsResp = service.GetUserSubscribedChannels(userSubScribeChannels);

            if (userSubScribeChannelsResp.GetUserSubscribedChannelsResult.State == ResultState.Success) {

                // The null check in the loop condition makes a Success reply without a
                // Subscribtions list a no-op that still returns true.
                for (int i=0;userSubScribeChannelsResp.Subscribtions !=null && i<userSubScribeChannelsResp.Subscribtions.size();i++){

                    Subscribtions sub;
                    sub =userSubScribeChannelsResp.Subscribtions.get(i);
                    // The subscriber id comes from each record, not from the active user id sent
                    // in the request.
                    DataManager.getInstance().addSubscribeChannelToUser(sub.SubscriberUserId,sub.ChannelId);

                }

                result =true;
            } else {

                Log.d("updateUserSubscribeChannles Message", "updateUserSubscribeChannles Fail!!" + userSubScribeChannelsResp.GetUserSubscribedChannelsResult.FriendlyMessage );

            }
        } catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }
        return result;
    }

    /**
     * Fetches every comment of one notification and converts each CreationDate to client time
     * before storing it. It then records the reply's server time as the notification's last update
     * date. From then on, updateNotificationComments can ask only for newer comments.
     */
    public static boolean updateNotificationAllComments(long notificationId){

        boolean result = false;

        try {
            GNSServiceSoap service = new GNSServiceSoap();
            GetAllNotificationComments_Mini notificationComments = new GetAllNotificationComments_Mini();
            notificationComments.ClientToken = "123456789";
            notificationComments.NotificationId = notificationId;

            GetAllNotificationComments_MiniResponse notificationCommentsResp = service.GetAllNotificationComments_Mini(notificationComments);

            if (notificationCommentsResp.GetAllNotificationComments_MiniResult.State == ResultState.Success) {

                MiniComments c;
                // If a Success reply carries a null NotificationComments list, size() throws and
                // the catch returns false.
                for ( int i= 0;i<notificationCommentsResp.NotificationComments.size();i++)
                {
                    c = notificationCommentsResp.NotificationComments.get(i);
                    c.CreationDate = GNSTools.getClientDateFromServerDate(c.CreationDate);
                    mDataManager.AddMiniComments(c);
                }
                // The server's clock, not the device's, becomes the marker, so the next
                // incremental request is dated in server time.
                mDataManager.updateMiniNotificationUserLastUpdateDate(notificationId, notificationCommentsResp.GetAllNotificationComments_MiniResult.ServerDateTime);
                return true;

            }
            else {
                Log.d("updateNotificationAllComments Message", "updateNotificationAllComments Fail!!" + notificationCommentsResp.GetAllNotificationComments_MiniResult.FriendlyMessage );

                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }
            return false;
    }



    /**
     * Fetches channels changed since the stored channels date, near the current location, and
     * applies each one. Deleted channels lose their notifications, map entry and the active user's
     * subscription. Unknown channels are added, subscribed, put on the map and given default
     * settings. Known channels are overwritten and their cached marker image is replaced with
     * null. Returns true only on a Success reply.
     */
    public static boolean updateChannelsList()
    {

        try {
            boolean isChannelsUpdated =false;
            GNSServiceSoap service = new GNSServiceSoap();
            GetUpdatedChannels_Active updatedChannels = new GetUpdatedChannels_Active();

            updatedChannels.ClientToken =GNSTools.registerForGoogleGCM();

            // Only channels changed since this date are requested; registerChannels and the
            // Success branch below both set it to the server's time.
            updatedChannels.LastUpdateDate= DataManager.getInstance().getChannelsLastUpdateDate();

            updatedChannels.PageIndex =Integer.valueOf("3");
            updatedChannels.PageSize =50;
            updatedChannels.UserId =DataManager.getInstance().getActiveUserId();


            Location currLoc = AccurateGNSLocationManager.getInstance().getLastKnownBestLocation();
            updatedChannels.Latitude =currLoc.getLatitude();
            updatedChannels.Longitude =currLoc.getLongitude();


            GetUpdatedChannels_ActiveResponse updateChannelsResp=service.GetUpdatedChannels_Active(updatedChannels);
            if (updateChannelsResp.GetUpdatedChannels_ActiveResult.State== ResultState.Success){
                // The new date is saved before the channels are applied, so if one of them throws,
                // the next call asks only for changes after this reply.
                DataManager.getInstance().setChannlesLastUpdateDate(updateChannelsResp.GetUpdatedChannels_ActiveResult.ServerDateTime);

                Channels ch;
                for (int i =0;i<updateChannelsResp.RetChannels.size();i++)
                {
                    ch= updateChannelsResp.RetChannels.get(i);
                    // Deletion is checked first, so a deleted channel is never added, even when it
                    // is not stored locally.
                    if(ch.IsDeleted ){
                        DataManager.getInstance().removeChannel(ch.ChannelId);
                        DataManager.getInstance().removeChannelAllMiniNotifications(ch.ChannelId);
                        DataManager.getInstance().removeChannelFromDisplayedOnMap(ch.ChannelId);
                        DataManager.getInstance().removeSubscribeChannelFromUser( DataManager.getInstance().getActiveUserId(),ch.ChannelId);

                    }else{
                        Channels existCh = DataManager.getInstance().getChannelWithId(ch.ChannelId);
                        if(existCh == null) {   // New Channel
                            DataManager.getInstance().addChannel(ch);

                            // Subscribes with null regions, and the result is ignored, so a failed
                            // subscription still leaves the channel added and shown on the map.
                            subscribeChannel(ch.ChannelId, null);
                            DataManager.getInstance().addChannelTobeDisplayedOnMap(ch.ChannelId);
                            GNSTools.getChannelMarkerImage(ch.ThumbnailUrl);
                            String userId = DataManager.getInstance().getActiveUserId();
                            // ChannelSettings and the new-notification flag are set only when
                            // there is an active user. With an empty id the channel is still
                            // stored, but no settings row is made.
                            if (userId != null && userId.length() > 0) {
                                ChannelSettings chSetting = new ChannelSettings();
                                chSetting.ChannelId = ch.ChannelId;
                                chSetting.ChannelName = ch.Name;
                                chSetting.display_channel_in_home_page = 1;
                                chSetting.receive_notification_from_channel = 1;
                                chSetting.register_in_all_incident = 1;
                                chSetting.UserId = userId;
                                DataManager.getInstance().addChannelSettings(chSetting);
                                GNSTools.updateChannelsElements(ch);
                                // Marks new content with a count of 1 and then calls
                                // broadcasetRefrsh.
                                DataManager.getInstance().setNewNotificationFlag(true);
                                DataManager.getInstance().setNewNotificationCount(1);
                                GNSTools.broadcasetRefrsh();

                            }
                         }  else {// Update Current Channels
                            DataManager.getInstance().addChannel(ch);
                            String imageKey = GNSTools.getMapMarkerImageKeyForChannel(ch.ChannelId);
                            // Stores null under this channel's marker image key, replacing the
                            // cached marker image of the updated channel.
                            DataManager.getInstance().addCashedImage(imageKey, null);
                        }
                    }
                }
                isChannelsUpdated=true;
            } else{
                Log.d("updateChannelsList Message", "updateChannelsList Fail!!" + updateChannelsResp.GetUpdatedChannels_ActiveResult.FriendlyMessage);
            }
            return isChannelsUpdated;
        }catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }
        return false;
    }

    /**
     * Brings one notification's comments up to date. With no stored last update date, it falls
     * back to the full download in updateNotificationAllComments. Otherwise it asks for comments
     * since that date and moves the date to the reply's server time. A notification missing from
     * the store throws on n.LastUpdateDate and returns false.
     */
    public  static  boolean updateNotificationComments(long notificationId){
        boolean result = true;
        try {

            MiniNotification n = mDataManager.getMiniNotificationById(notificationId);
            if(n.LastUpdateDate==null) result = updateNotificationAllComments(notificationId);
            else {
                GNSServiceSoap service = new GNSServiceSoap();
                GetNotificationComments_Mini notificationComments = new GetNotificationComments_Mini();
                notificationComments.ClientToken = "123456789";
                notificationComments.NotificationId = notificationId;
                notificationComments.LastUpdate = n.LastUpdateDate;
                // Only page 1 with up to 50 comments is requested, and the date then moves to the
                // server time however many came back.
                notificationComments.PageIndex = 1;
                notificationComments.PageSize = 50;

                GetNotificationComments_MiniResponse notificationCommentsResp = service.GetNotificationComments_Mini(notificationComments);

                if (notificationCommentsResp.GetNotificationComments_MiniResult.State == ResultState.Success) {
                    MiniComments c;
                    for ( int i= 0;i<notificationCommentsResp.NotificationComments.size();i++)
                    {
                        c = notificationCommentsResp.NotificationComments.get(i);
                        c.CreationDate = GNSTools.getClientDateFromServerDate(c.CreationDate);
                        mDataManager.AddMiniComments(c);
                    }
                    mDataManager.updateMiniNotificationUserLastUpdateDate(notificationId, notificationCommentsResp.GetNotificationComments_MiniResult.ServerDateTime);

                } else{
                    Log.d("updateNotificationComments Message", "updateNotificationComments Fail!!" + notificationCommentsResp.GetNotificationComments_MiniResult.FriendlyMessage );
                    result=false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Posts a public comment from the active user that marks the notification as fake, using a
     * body from the app's string resources. On success the local fake count of that notification
     * is updated. Failed and any other non-Success state both return false and keep the result in
     * mLastActionResult; only the other states are logged.
     */
    public static boolean postNotificationAsFakeComment(long notificationId){
        boolean result = true;
        try {
            GNSServiceSoap service = new GNSServiceSoap();
            AddComment notificationComment = new AddComment();
            notificationComment.ClientToken = "123456789";
            notificationComment.NotificationId = notificationId;
            notificationComment.UserId = mDataManager.getActiveUserId();
            notificationComment.IsPublic = true;
            notificationComment.MarkNotificationAsFake = true;
            notificationComment.Body = GNSApplication.getAppContext().getApplicationContext().getResources().getString(R.string.str_fake_comment_body);
            AddCommentResponse addCommentResp = service.AddComment(notificationComment);

            if(addCommentResp.AddCommentResult.State == ResultState.Success) {
                DataManager.getInstance().updateChannelMiniNotificationsFakeCount(notificationId);

            } else if(addCommentResp.AddCommentResult.State == ResultState.Failed){
                result =false;
                GNSApplication.mLastActionResult = addCommentResp.AddCommentResult;
            }else{
                Log.d("postNotificationAsFakeComment Message", "postNotificationAsFakeComment Fail!!" + addCommentResp.AddCommentResult.FriendlyMessage );
                GNSApplication.mLastActionResult = addCommentResp.AddCommentResult;
                result=false;
            }

        } catch (Exception e) {

            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
            result = false;
        }
        return result;


    }

        /**
         * Posts a public comment by the active user. On success only the local comments count of
         * the notification is updated; the comment itself is not added to the store here.
         * Otherwise the result is kept in mLastActionResult and false is returned.
         */
        public static boolean postNotificationComment(String commentBody, long notificationId) {

        boolean result = true;

        try {
            GNSServiceSoap service = new GNSServiceSoap();
            AddComment notificationComment = new AddComment();
            notificationComment.ClientToken = "123456789";
            notificationComment.NotificationId = notificationId;
            notificationComment.Body = commentBody;
            notificationComment.UserId = mDataManager.getActiveUserId();
            notificationComment.IsPublic = true;
            AddCommentResponse addCommentResp = service.AddComment(notificationComment);

            if(addCommentResp.AddCommentResult.State == ResultState.Success) {
                DataManager.getInstance().updateChannelMiniNotificationsCommentsCount(notificationId);
            } else{
                Log.d("postNotificationComment Message", "postNotificationComment Fail!!" + addCommentResp.AddCommentResult.FriendlyMessage );
                GNSApplication.mLastActionResult = addCommentResp.AddCommentResult;
                result=false;
            }
        } catch (Exception e) {

            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Downloads the full details of one notification and stores them. When attachments exist, the
     * first attachment's URL is written into the notification's DetailedAdress before saving; any
     * further attachments are not stored.
     */
    public  static boolean getChannelNotificationDetails(long notificationId)
    {

        boolean result= false;
        try {
            GNSServiceSoap service = new GNSServiceSoap();
            GetNotificationDetails notificationDetailesParam = new GetNotificationDetails();
            notificationDetailesParam.ClientToken = "123456789";
            notificationDetailesParam.NotificationId = notificationId;


            GetNotificationDetailsResponse getNotificationDetailsResp = service.GetNotificationDetails(notificationDetailesParam);

            if(getNotificationDetailsResp.GetNotificationDetailsResult.State == ResultState.Success) {
                if(getNotificationDetailsResp.NotificationAttachments!=null && getNotificationDetailsResp.NotificationAttachments.size()>0){
                    // Example: with three attachments, only the URL from get(0) is kept.
                    Attachments att = getNotificationDetailsResp.NotificationAttachments.get(0);
                    getNotificationDetailsResp.Notification.DetailedAdress = att.URL;
                }
                mDataManager.AddNotificationDetails(getNotificationDetailsResp.Notification);
                result=true;
            }else{
                Log.d("getChannelNotificationDetails Message", "getChannelNotificationDetails Fail!!" + getNotificationDetailsResp.GetNotificationDetailsResult.FriendlyMessage );
            }
        } catch (Exception e) {

            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }
        return result;
    }

    /**
     * Fetches updates for all channels since the stored all-channels date, ordered by last update
     * date, around the current location. Each notification is stored after its date is converted.
     * New ones, and the user's own rated or fake-reported ones, also set the new-notification flag
     * and trigger a refresh. Returns the number received, 0 included, or -1 when the State is not
     * Success or anything throws.
     */
    public static int updateAllChannelsNotofications(){
         int result =-1;
        // Read all notifications between lastUpdateDate and current Date OrderBy RecentDate
        try {

            GNSServiceSoap service = new GNSServiceSoap();
            GetChannelUpdates_Mini channelUpdateParam = new GetChannelUpdates_Mini();

            channelUpdateParam.ClientToken = "3";
            Location loc = AccurateGNSLocationManager.getInstance().getLastKnownBestLocation();
            channelUpdateParam.UserId = mDataManager.getActiveUserId();
            channelUpdateParam.Order = OrderBy.LastUpdateDate;
            Date allChannelsNotificationsLastUpdateDate = mDataManager.getAllChannelsNotificationsLastUpdateDate();
            // With no stored date the device time is sent with UseServerDate true. Otherwise the
            // saved date is sent; it is the server time of the previous successful reply, written
            // at the end of this method.
            if (allChannelsNotificationsLastUpdateDate == null) {
                channelUpdateParam.FromDate = new Date();
                channelUpdateParam.UseServerDate = true;
            } else {
                channelUpdateParam.FromDate = allChannelsNotificationsLastUpdateDate;
                 channelUpdateParam.UseServerDate = false;
            }


            channelUpdateParam.Latitude = loc.getLatitude();
            channelUpdateParam.Longitude = loc.getLongitude();

            GetChannelUpdates_MiniResponse getChannelUpdateResp = service.GetChannelUpdates_Mini(channelUpdateParam);

            if (getChannelUpdateResp.GetChannelUpdates_MiniResult.State == ResultState.Success) {
                if (getChannelUpdateResp.RetNotifications.size() > 0) {
                    Log.d("NonEmpty Channel: ", " All Channels Updates : has :" + getChannelUpdateResp.RetNotifications.size() + " posts.!!");
                    GNSTools.fileLog(null, "NonEmpty All Channels Updates : has :" + getChannelUpdateResp.RetNotifications.size() + " posts.!!");
                    MiniNotification n;
                    long prev_chId = -1;
                    for (int j = 0; j < getChannelUpdateResp.RetNotifications.size(); j++) {
                        n = getChannelUpdateResp.RetNotifications.get(j);
                        // Every received notification marks its channel as having new
                        // notifications, whether or not it is new locally.
                        DataManager.getInstance().updateChannelhasNewNotifications(n.ChannelId, true);

                        // The date is converted here, so AddMiniNotification below stores the
                        // client-time value.
                        n.CreationDate = GNSTools.getClientDateFromServerDate(n.CreationDate);

                        // ==============     Notifications  ===================================
                        if (DataManager.getInstance().getMiniNotificationById(n.NotificationId) == null) {
                            GNSTools.updateNotificationElements(n);
                            DataManager.getInstance().setNewNotificationFlag(true);
                            DataManager.getInstance().setNewNotificationCount(1);
                            // prev_chId only skips repeats from the same channel in a row: for
                            // channel ids 4, 4, 7, 4 the flag is set for 4, 7 and 4 again.
                            if (prev_chId != n.ChannelId) {
                                DataManager.getInstance().updateChannelhasNewNotifications(n.ChannelId, true);
                                prev_chId = n.ChannelId;
                            }

                            GNSTools.broadcasetRefrsh();
                        }
                        //=============== Update Comments for Reported Incident =======

                        if(n.CreatedById.equals(channelUpdateParam.UserId) && ((int)n.RatingValue > 0 || n.Fakecount>0) && n.IsExpired == false) { // Reported Incident
                            GNSTools.updateCommentsElements(n);
                            DataManager.getInstance().setNewNotificationFlag(true);
                            DataManager.getInstance().setNewNotificationCount(1);
                            GNSTools.broadcasetRefrsh();
                        }



                        mDataManager.AddMiniNotification(n);

                    }

                }
                // The date advances only after every notification has been stored. An exception
                // before this keeps the old date, so the same range is requested again next time.
                mDataManager.setAllChannelsNotificationsLastUpdateDate(getChannelUpdateResp.GetChannelUpdates_MiniResult.ServerDateTime);
                result =getChannelUpdateResp.RetNotifications.size();
            } else {
                Log.d("updateChannelMiniNotofications Message", "updateChannelMiniNotofications Fail!!" + getChannelUpdateResp.GetChannelUpdates_MiniResult.FriendlyMessage );
            }
        } catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }


        return result;
    }
        // return the notifications number of this channel;
    public  static int updateChannelNotofications(long chId, int[] notifiyUserCount){
        // Same update as updateAllChannelsNotofications, for a single channel and using that
        // channel's own lastUserUpdateDate. notifiyUserCount must hold at least one element; its
        // first slot is reset to 0 and then counts notifications the user should be told about.
        // Returns the number received or -1.
        int result =-1;

        // Read all notifications between lastUpdateDate and current Date OrderBy RecentDate
        try{
           // If the channel is not stored, ch is null and reading lastUserUpdateDate throws. The
           // catch then returns -1, with the count already reset to 0.
           Channels ch = mDataManager.getChannelWithId(chId);
        GNSServiceSoap service = new GNSServiceSoap();
            notifiyUserCount[0] =0;
        GetChannelUpdates_Mini channelUpdateParam = new GetChannelUpdates_Mini();

            channelUpdateParam.ClientToken="3";
            channelUpdateParam.ChannelId = chId;
            Location loc =AccurateGNSLocationManager.getInstance().getLastKnownBestLocation();
            channelUpdateParam.UserId = mDataManager.getActiveUserId();
            channelUpdateParam.Order = OrderBy.LastUpdateDate;

            if(ch.lastUserUpdateDate ==null){
                channelUpdateParam.FromDate = new Date();
                channelUpdateParam.UseServerDate = true;
            } else{
                channelUpdateParam.FromDate = ch.lastUserUpdateDate;
                channelUpdateParam.UseServerDate = false;
            }


            channelUpdateParam.Latitude = loc.getLatitude();
            channelUpdateParam.Longitude = loc.getLongitude();

            GetChannelUpdates_MiniResponse getChannelUpdateResp=   service.GetChannelUpdates_Mini(channelUpdateParam);

            if(getChannelUpdateResp.GetChannelUpdates_MiniResult.State == ResultState.Success){

                if(getChannelUpdateResp.RetNotifications.size()>0) {
                    Log.d("NonEmpty Channel: ", "Channel :" + ch.Name + " has :" + getChannelUpdateResp.RetNotifications.size() + " posts.!!");
                    GNSTools.fileLog(null, "NonEmpty Channel: Channel :"+ ch.Name + " has :" + getChannelUpdateResp.RetNotifications.size()+ " posts.!!");

                    MiniNotification n ;

                    for (int i = 0 ; i< getChannelUpdateResp.RetNotifications.size();i++){
                        n = getChannelUpdateResp.RetNotifications.get(i);
                        MiniNotification existNotif= DataManager.getInstance().getMiniNotificationById(n.NotificationId);

                        // Counts a notification when IsNotifyUser is true, its status is C, it is
                        // not expired, and it is either not stored or differs from the stored copy
                        // by equals. Example: one stored unchanged, one expired and one new
                        // notifiable reply give a count of 1.
                        if (n.IsNotifyUser && n.NotificationStatus.equals("C") && (existNotif == null || !n.equals(existNotif) ) && !n.IsExpired ) {
                            notifiyUserCount[0]++;
                        }
                        n.CreationDate=GNSTools.getClientDateFromServerDate(n.CreationDate);
                        mDataManager.AddMiniNotification(n);
                    }
                }
                // The channel's own marker moves to the server time only on Success.
                mDataManager.updateChannelUserLastUpdateDate(chId, getChannelUpdateResp.GetChannelUpdates_MiniResult.ServerDateTime);
                result = getChannelUpdateResp.RetNotifications.size();
            }else{
                Log.d("updateChannelMiniNotofications Message", "updateChannelMiniNotofications Fail!!" + getChannelUpdateResp.GetChannelUpdates_MiniResult.FriendlyMessage );
            }
            }catch (Exception e){
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }
        return result;
    }

    /**
     * Registers an attachment's URL and type for a notification under the active user; nothing is
     * stored locally and only true or false comes back.
     */
    public static boolean postNotificationAttachment(Attachments att ) {


        boolean result = false;

        try {
            GNSServiceSoap service = new GNSServiceSoap();
            AddAttachment addAtt = new AddAttachment();
            addAtt.ClientToken ="123456789";
            addAtt.NotificationId = att.NotificationId;
            addAtt.UserId = mDataManager.getActiveUserId();
            addAtt.URL = att.URL;
            addAtt.Type = att.Type;
            AddAttachmentResponse addAttachmentResponse = service.AddAttachment(addAtt);

            if(addAttachmentResponse.AddAttachmentResult.State== ResultState.Success) {
                result =true;
            }else{
                Log.d("postNotificationAttachment Message", "postNotificationAttachment Fail!!" + addAttachmentResponse.AddAttachmentResult.FriendlyMessage );

            }
        } catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }


        return   result;
    }

    /**
     * Asks the server to reset the password for the given email; a non-Success result is kept in
     * mLastActionResult for the caller.
     */
    public static boolean resetPassword(String userMail) {

        boolean result =false;

        try {
            GNSServiceSoap service = new GNSServiceSoap();
            ResetPassword resetPassword = new ResetPassword();
            resetPassword.ClientToken="123456789";
            resetPassword.Email=userMail;
            ResetPasswordResponse resetPasswordResponse = service.ResetPassword(resetPassword);

            if(resetPasswordResponse.ResetPasswordResult.State== ResultState.Success) {
                result =true;
            }else{
                Log.d("postNotificationAttachment Message", "postNotificationAttachment Fail!!" + resetPasswordResponse.ResetPasswordResult.FriendlyMessage );
                GNSApplication.mLastActionResult = resetPasswordResponse.ResetPasswordResult;
            }

        } catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }

        return result;
    }


    /**
     * Copies the fields of a Notifications object into an AddNotification request for the active
     * user. It then hands the request to postNotification, which sets the expiry and stores the
     * local copy.
     */
    public static boolean postGeneralNotification(Notifications n){

        AddNotification notificationParam = new AddNotification();
        notificationParam.ClientToken = "123456789";
        notificationParam.ChannelId = n.ChannelId;
        notificationParam.Latitude = n.Latitude;
        notificationParam.Longitude = n.Longitude;
        notificationParam.Title = n.Title;
        notificationParam.Description = n.Description;
        notificationParam.DetailedAdress = n.DetailedAdress;
        notificationParam.UserId = mDataManager.getActiveUserId();
        return postNotification(notificationParam);
    }


    /**
     * Sends the request with ExpirationDays set to 90, overwriting any value the caller gave. On
     * success a MiniNotification is built from the request fields plus the reply's NotificationId
     * and server time. It is stored locally with status N.
     */
    public static boolean postNotification(AddNotification notificationParam){

        boolean result = false;


        try{
            GNSServiceSoap service = new GNSServiceSoap();
            notificationParam.ExpirationDays=90;
            AddNotificationResponse addNotificationResp = service.AddNotification(notificationParam);

            if(addNotificationResp.AddNotificationResult.State == ResultState.Success) {
                MiniNotification n = new MiniNotification();
                n.ChannelId = notificationParam.ChannelId;
                n.ChannelName = mDataManager.getChannelNameWithId(n.ChannelId);
                n.Latitude = notificationParam.Latitude;
                n.Longitude = notificationParam.Longitude;
                n.Title = notificationParam.Title;
                n.Description = notificationParam.Description;
                // The request's DetailedAdress is stored as the image URL. This matches
                // getChannelNotificationDetails, where the first attachment URL is written into
                // DetailedAdress.
                n.ImageUrl = notificationParam.DetailedAdress;
                n.CreatedById = notificationParam.UserId;
                // The creator name is the stored first name, which updateUserProfile sets on a
                // successful update.
                n.CreatedByName = DataManager.getInstance().getUserFirstName();
                n.NotificationId = addNotificationResp.NotificationId;
                n.NotificationStatus = "N";
                n.CreationDate = GNSTools.getClientDateFromServerDate(addNotificationResp.AddNotificationResult.ServerDateTime);

                DataManager.getInstance().AddMiniNotification(n);
                result = true;
            }else {
                Log.d("postNotification Message", "postNotification Fail!!" + addNotificationResp.AddNotificationResult.FriendlyMessage );

            }

        }catch (Exception e){
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }
        return result;
    }


    /**
     * Downloads every region, saves them and returns the list. Null is returned on a non-Success
     * state or an exception, so callers must handle null.
     */
    public static List<Regions> getAllRegions() {
        ArrayOfRegions regions = null;
        try {


            GNSServiceSoap service = new GNSServiceSoap();
            GetUpdatedRegions regionsParam = new GetUpdatedRegions();
            regionsParam.ClientToken ="123456789";

            GetUpdatedRegionsResponse regionResponse = service.GetUpdatedRegions(regionsParam);


            if (regionResponse.GetUpdatedRegionsResult.State == ResultState.Success) {

                // Saved before returning, so the store and the returned list come from the same
                // reply.
                mDataManager.saveRegions(regionResponse.AllRegions);
                regions = regionResponse.AllRegions;


            } else {
                Log.d("getAllRegions Message", "getAllRegions Fail!!" + regionResponse.GetUpdatedRegionsResult.FriendlyMessage );
            }

        } catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }

        return regions;

    }



    /**
     * Subscribes the active user to one channel, optionally limited to the given regions;
     * updateChannelsList passes null here. Only a Success reply adds the subscription to the local
     * store.
     */
    public static boolean subscribeChannel (long ChId,ArrayOfLong regionsList){
        boolean result =false;
        try{
            GNSServiceSoap service = new GNSServiceSoap();
            SubscribeChannel subParam = new SubscribeChannel();
            subParam.ChannelId=ChId;
            subParam.ClientToken="123456789";
            subParam.UserId=mDataManager.getActiveUserId();
            subParam.Regions = regionsList;


            SubscribeChannelResponse subscribeResponse = service.SubscribeChannel(subParam);


            if (subscribeResponse.SubscribeChannelResult.State == ResultState.Success) {
                mDataManager.addSubscribeChannelToUser(mDataManager.getActiveUserId(),ChId);
                result= true;

            } else {
                Log.d("Subscribe Channel Message", "Subscribe Channel Failed!!" + subscribeResponse.SubscribeChannelResult.FriendlyMessage );

            }
        } catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }
        return result;
    }

    /**
     * Downloads the full channel list and saves it. It stores the reply's server time as the
     * channels date that updateChannelsList sends next. It then fetches each channel's marker
     * image and adds the channel to the map list. Returns true only on success.
     */
    public static boolean registerChannels(){
        boolean result =false;

        try {
            GNSServiceSoap service = new GNSServiceSoap();
            GetAllChannels getAllChannelsParam = new GetAllChannels();
            getAllChannelsParam.ClientToken="123456789";

            GetAllChannelsResponse cr = service.GetAllChannels(getAllChannelsParam);

            if (cr.GetAllChannelsResult.State == ResultState.Success) {

                mDataManager.saveChannels( cr.RetChannels);
                DataManager.getInstance().setChannlesLastUpdateDate(cr.GetAllChannelsResult.ServerDateTime);
                // Each element is cast to Channels. Any other type throws ClassCastException, and
                // the method returns false after the channels and date were already saved.
                for ( Object ch :cr.RetChannels ){
                    Channels channel = (Channels)ch;
                    GNSTools.getChannelMarkerImage(channel.ThumbnailUrl);
                    DataManager.getInstance().addChannelTobeDisplayedOnMap(channel.ChannelId);
                }
                return  true;

            } else {
                Log.d("GetAllChannels Message", "GetAllChannel Fail!!" + cr.GetAllChannelsResult.FriendlyMessage );

            }
        } catch (Exception e) {
            e.printStackTrace();
            GNSTools.fileLog(e, e.getMessage());
        }
        return  result;
    }

    /**
     * Creates an anonymous account at the last known location, using the given push token, then
     * stores and activates the returned user id. On failure the result is kept in
     * mLastActionResult; a null location throws and the method returns false.
     */
    public  static  boolean signUp( String  GcmId){
        boolean result =false;
        try {
            GNSServiceSoap service = new GNSServiceSoap();
            SignUp signUpParam = new SignUp();
            Location l = AccurateGNSLocationManager.getInstance().getLastKnownBestLocation();
            signUpParam.Lat = l.getLatitude();
            signUpParam.Long = l.getLongitude();
            signUpParam.ClientToken = GcmId;

            SignUpResponse sr = service.SignUp(signUpParam);
            if (sr.SignUpResult.State ==ResultState.Success){
                // The server-issued id becomes the active user id that
                // GnsApplicationInitialization checks on the next start.
                mDataManager.addAnonymousUser(sr.UserId);
                mDataManager.setActiveUserId(sr.UserId);
                result =true;
            }else {
                Log.d("SignUp Message", "Anonymous SignUp Fail!!" + sr.SignUpResult );
                GNSApplication.mLastActionResult = sr.SignUpResult;

            }
        } catch (Exception e) {
            GNSTools.fileLog(e, e.getMessage());

            e.printStackTrace();
        }

        return  result;
    }





}
