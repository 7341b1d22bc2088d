/*
 * Static helpers that each fill one request object, send it through a newly created
 * MediatorServiceSoap, and count the call as succeeded only when the returned Result has State
 * Success. Sign-up and lookup copy the first returned coordinate and address into DataManager as
 * an electricity-channel ChannelsLocations. Registration adds each location the server accepts, so
 * the DataManager singleton is the only state the methods share. Any exception raised inside a try
 * is printed and turned into false, or into null for registration, so callers never see the cause.
 */
package com.evdarel.khodbalak.poweroutage;

import com.evdarel.khodbalak.core.ChannelsLocations;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSConstants;

import java.util.ArrayList;

public class PowerOutageWrapper {

    static DataManager mDataManager = DataManager.getInstance();

    /**
     * Fetches the user's registration and, on Success, stores at most the first returned location.
     * Success with an empty latList still returns true with nothing stored. The service is built
     * before the try, so an exception from its constructor reaches the caller instead of yielding
     * false.
     */
    public static boolean getRegisteredForPowerOutage(String email) {
        MediatorServiceSoap service = new MediatorServiceSoap();
        try {
            GetRegisteredPowerOutage req = new GetRegisteredPowerOutage();
            req.Email = email;
            String gId = DataManager.getInstance().getActiveUserId();
            GetRegisteredPowerOutageResponse resp=service.GetRegisteredPowerOutage(req);
            if(resp.GetRegisteredPowerOutageResult.State==ResultState.Success){
                // The m<1 bound caps the loop at one pass. If AddressList or lngList is shorter
                // than latList, the get call throws IndexOutOfBoundsException, which the catch
                // turns into false.
                for(int m=0;m<resp.latList.size() && m<1;m++) {
                    ChannelsLocations newLocation= new ChannelsLocations();
                    newLocation.ChannelId=GNSConstants.CHANNEL_ELECTRICITY_ID;
                    newLocation.Address= resp.AddressList.get(m);
                    // Coordinates are parsed from their text, so an element whose toString is not
                    // numeric throws NumberFormatException before addChannelLocation runs.
                    // DataManager is then unchanged and the method returns false.
                    newLocation.latitude=Double.valueOf(resp.latList.get(m).toString());
                    newLocation.longitude=Double.valueOf(resp.lngList.get(m).toString());
                    newLocation.UserId=gId;
                    DataManager.getInstance().addChannelLocation(newLocation);
                }
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Creates the account and, on Success, stores the first returned location under the gId
     * argument rather than the active user id. A latList left null by the response parser makes
     * size() throw, which the catch turns into false.
     */
    public static boolean SignUp(String gId, String mEmail, String mPassword,String mobile,String googleId,double lng ,double lat) {
        MediatorServiceSoap service = new MediatorServiceSoap();
        try {
            SignUpWithPassword req = new SignUpWithPassword();
            req.UserId=gId;
            req.Email=mEmail;
            req.Mobile=mobile;
            req.GoogleId=googleId;
            req.lng=lng;
            req.lat=lat;
            req.Password=mPassword;
            
            SignUpWithPasswordResponse resp=service.SignUpWithPassword(req);
            if(resp.SignUpWithPasswordResult.State==ResultState.Success){

                for (int m=0;m<resp.latList.size() && m<1;m++) {
                    ChannelsLocations newLocation=new ChannelsLocations();
                    newLocation.ChannelId=GNSConstants.CHANNEL_ELECTRICITY_ID;
                    // Index 0 is read directly; because the loop runs at most once and only when
                    // latList is non-empty, this is the same as get(m).
                    newLocation.Address=resp.AddressList.get(0);
                    newLocation.latitude=Double.valueOf(resp.latList.get(0).toString());
                    newLocation.longitude=Double.valueOf(resp.lngList.get(0).toString());
                    newLocation.UserId=gId;
                    DataManager.getInstance().addChannelLocation(newLocation);

                }

                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Sends one request per location and adds each location the server accepts to DataManager; a
     * rejected location does not stop the loop. The returned Result is the last response's, so
     * with A accepted and B rejected the caller gets B's failure while A is already stored. An
     * empty list returns null, the same as an exception.
     */
    public static Result registerForPowerOutage(String mEmail, ArrayList<ChannelsLocations> location, String nationalId, String accountNumber,String areaNumber,String dialyNumber) {
        MediatorServiceSoap service = new MediatorServiceSoap();
        try {
            Result result=null;
            for (ChannelsLocations loc:location) {
                RegisterForPowerOutageWithMessage req = new RegisterForPowerOutageWithMessage();

                req.Email = mEmail;
                req.Address=loc.Address;
                req.lat=loc.latitude;
                req.lng=loc.longitude;
                req.AccountNumber=accountNumber;
                req.Area=areaNumber;
                req.Daily=dialyNumber;
                req.NationalId=nationalId;


                RegisterForPowerOutageWithMessageResponse resp = service.RegisterForPowerOutageWithMessage(req);
                result=resp.RegisterForPowerOutageWithMessageResult;
                if(resp.RegisterForPowerOutageWithMessageResult.State==ResultState.Success){
                    DataManager.getInstance().addChannelLocation(loc);
                }
            }
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reuses one request object and overwrites only lat and lng for each location, so Email is
     * shared by every call. An empty list sends nothing and returns true. An exception returns
     * false even if earlier deletions already succeeded on the server.
     */
    public static boolean deleteRegisterForPowerOutage(String Email, ArrayList<ChannelsLocations> location){
        boolean ret_result=false;
        MediatorServiceSoap service = new MediatorServiceSoap();
        try {
            DeleteRegisteredPowerOutage req = new DeleteRegisteredPowerOutage();
            req.Email = Email;
            // Stops at the first location that fails to be deleted
            for(ChannelsLocations loc:location) {
                req.lat = loc.latitude;
                req.lng = loc.longitude;
                DeleteRegisteredPowerOutageResponse resp=  service.DeleteRegisteredPowerOutage(req);
                if(resp.DeleteRegisteredPowerOutageResult.State!=ResultState.Success){
                    return false;
                }
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret_result;
    }


    public static boolean correctPowerOutage(String Email, double lng, double lat){
        boolean ret_result=false;
        try {
        // The service is built inside the try here, so any failure, including construction, yields
        // false.
        MediatorServiceSoap service = new MediatorServiceSoap();
            CorrectPowerOutage req=new CorrectPowerOutage();
            req.Email=Email;
            req.lat=lat;
            req.lng=lng;
            CorrectPowerOutageResponse resp= service.CorrectPowerOutage(req);
            if(resp.CorrectPowerOutageResult.State==ResultState.Success){
                ret_result=true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret_result;
    }
    public static boolean CorrectElectrictyOff(String Email, double lng, double lat){
        boolean ret_result=false;
        try {
            MediatorServiceSoap service = new MediatorServiceSoap();
            CorrectElectrictyOff req=new CorrectElectrictyOff();
            req.Email=Email;
            req.lat=lat;
            req.lng=lng;
            CorrectElectrictyOffResponse resp= service.CorrectElectrictyOff(req);
            if(resp.CorrectElectrictyOffResult.State==ResultState.Success){
                ret_result=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret_result;
    }

    public static boolean UpdateUserGoogleId(String Email, String googleId){
        boolean ret_result=false;
        try {
            MediatorServiceSoap service = new MediatorServiceSoap();
            UpdateUserGoogleId req=new UpdateUserGoogleId();
            req.Email=Email;
            req.GoogleId=googleId;
            UpdateUserGoogleIdResponse resp= service.UpdateUserGoogleId(req);
            if(resp.UpdateUserGoogleIdResult.State==ResultState.Success){
                ret_result=true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret_result;
    }
}
