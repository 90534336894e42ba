/*
 * Holds app-wide shared state as public static fields. It has mutable flags, text the user has
 * entered, a base64 string and image path, a selected payment method, and a block of string names
 * and keys. Any class can read or overwrite these values directly.
 */
package com.quatetia.utils;

import com.quatetia.model.payment_method.PaymentMethodData;

public class Constants {
    /**
     * Process-wide mutable flags that all start false; they hold whatever was last assigned until
     * the process ends.
     */
    public static boolean  isResetCompleted =false,isImagePickerClicked=false,isAmountView=false,
            isPaymentSelectionView=false,isTxView=false,isAddTxView=false;
    public static final String SOLID = "solid";
    public static final String GRADIENT = "gradient";
    /**
     * Entered values start as empty strings, not null.
     */
    public static String entredAmount="",entredName="",entredTxnId="";
    public static String constBase64="",constImagePath="";
    /**
     * Null until some caller assigns a payment method.
     */
    public static PaymentMethodData mPaymentMethod;

    /**
     * These are declared in one non-final statement, so any code can reassign them at runtime; of
     * this class's strings, only SOLID and GRADIENT are final.
     */
    public static String FCM_URL="https://fcm.googleapis.com/",
            FCM_KEY="key",
            FCM_KEY_VALUE="YOUR_FCM_SERVER_KEY",
            ANDROID="android",
            IOS="ios",
            TAG="TAG",
            VEEINVITE="veeinvite",
            EVENTCHATMEDIA="eventChatMedia",
            EVENT="event",
            DATA="data",
            EVENT_SOCIAL_DATA="eventSocialData",
            CHAT="chat",
            MSG_TIME_STAMP="msgTimeStamp",
            FCM_TOKEN="fcmToken",
            EVENT_GUEST_LIST="eventGuestList",
            GUESTS="guests",
            EVENT_CARD_IMAGE_ELEMENT_INFO="eventCardImagesElementInfo",
            CARD_IMAGE_URL="cardImageUrl",
            GUEST="guest",
            RSVP="rsvp",
            GUEST_PROFILE_IMAGE="guestProfileImage",
            JPG =".jpg",
            EVENT_SPECIFIC="eventSpecific",
            EVENT_STORY="eventStory",
            IMAGES="images",
            VIDEOS="videos",
            THUMB="thumb";
}
