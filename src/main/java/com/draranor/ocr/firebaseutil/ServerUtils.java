/*
 * Provides one shared gateway to a Firebase Realtime Database tree rooted at "android", where
 * per-user usage counters, refill time, a stored version value, a ban flag and a scan counter live
 * under "users", and purchases and feedback live under "iapinfo" and "feedback". getInstance
 * refreshes two static keys, a hashed device id and an email with its dots replaced, and
 * getFireBaseDBPath uses one of them to pick the child node under each of those three branches.
 * Every public operation except the scan counter first checks for a Firebase user. If there is
 * none, it signs in anonymously and then calls itself again with the same arguments, so the
 * retried call finds a user and does the real read or write. Results go back through the small
 * listener interfaces at the end of the file, whose methods run from Firebase task and value
 * callbacks.
 */
package com.draranor.ocr.firebaseutil;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.constants.enums.FireBaseDBRoot;
import com.draranor.ocr.firebaseutil.model.Usage;
import com.draranor.ocr.model.Feedback;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AIBUtils;
import com.draranor.ocr.util.SharedPrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Singleton: the first Context passed to getInstance is kept for the life of the process, while
 * the two static node keys are recomputed on every getInstance call.
 */
public class ServerUtils {
    private static final String TAG = ServerUtils.class.getSimpleName();

    /**
     * Node key for device-scoped data: the Settings.Secure ANDROID_ID string passed through
     * AIBUtils.md5, so the raw id is not used as the key.
     */
    private static String mDeviceId;
    private static String mUserEmail;
    /**
     * Created lazily by getInstance; a plain null check with no synchronization.
     */
    private static ServerUtils instance;
    /**
     * Top-level database child under which all three branches are built.
     */
    private final String ROOT = "android";
    /**
     * Its current user decides whether an operation runs directly or first signs in anonymously
     * and retries.
     */
    private FirebaseAuth mAuth;
    /**
     * Used by updateUsageInFireBase, pushIAPInfoToFirebase and pushFeedBackToFireBase to ask
     * UtilityTask which tracking node applies.
     */
    private Context context;

    /**
     * Reached only through getInstance, which has already run initRootNodeValues, so calling it
     * again here gives the same result.
     */
    private ServerUtils(Context context) {
        this.context = context;

        mAuth = FirebaseAuth.getInstance();

        initRootNodeValues(context);
    }

    /**
     * Runs initRootNodeValues before the null check, so a changed "user_email" preference is
     * picked up on the next call even when the existing instance is returned.
     */
    public static ServerUtils getInstance(Context context) {
        initRootNodeValues(context);
        if (instance == null) {
            instance = new ServerUtils(context);
        }
        return instance;
    }

    /**
     * Writes the static keys read by getFireBaseDBPath; paths built before a getInstance call keep
     * the keys from the earlier call.
     */
    private static void initRootNodeValues(Context context) {
        mDeviceId = AIBUtils.md5(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        // Only "." is replaced. An email with no dots is used unchanged, and two emails that
        // differ only in "." versus "@" map to the same node.
        mUserEmail = SharedPrefUtils.getInstance(context).getStringValue("user_email").replace(".", "@");
    }

    /**
     * This method gives the path to FireBaseDB
     *
     * @param param the minimum path(depending on the FireBaseDBRoot)
     * @param sub   the sub-path(depending on the FireBaseDBRoot)
     * @return DatabaseReference path
     */
    public DatabaseReference getFireBaseDBPath(FireBaseDBRoot param, FireBaseDBRoot... sub) {
        // The email key is the default, so a missing or empty sub, or a first element of
        // USER_EMAIL or null, all resolve to the email node.
        String nodeUnderPlatform = mUserEmail;

        // Only sub[0] is examined and any further elements are ignored. Passing a single null
        // FireBaseDBRoot produces an array holding null, which falls through to the email key.
        if (sub != null && sub.length > 0 && sub[0] == FireBaseDBRoot.DEVICE_ID) // check here device id
            nodeUnderPlatform = mDeviceId;

        switch (param) {
            case USER:
                return FirebaseDatabase
                        .getInstance()
                        .getReference(ROOT)
                        .child("users")
                        .child(nodeUnderPlatform);

            case FEEDBACK:
                return FirebaseDatabase
                        .getInstance()
                        .getReference(ROOT)
                        .child("feedback")
                        .child(nodeUnderPlatform);

            case IAP_INFO:
                return FirebaseDatabase
                        .getInstance()
                        .getReference(ROOT)
                        .child("iapinfo")
                        .child(nodeUnderPlatform);

            // Any other root value, such as DEVICE_ID or USER_EMAIL passed as param, returns null.
            // Every caller in this class chains .child(...) on the result, so param must be USER,
            // FEEDBACK or IAP_INFO.
            default:
                return null;

        }
    }

    /**
     * Overwrites android/users/<node>/usage with usage.toMap(), where node is the device hash when
     * trackerNode is DEVICE_ID and the email key otherwise. It reports the caller's eventType back
     * on success.
     */
    public void pushUsageToFireBase(Usage usage, UsagePushListener usagePushListener,
                                    EventType eventType, FireBaseDBRoot trackerNode) {

        DatabaseReference reference = getFireBaseDBPath(FireBaseDBRoot.USER, trackerNode)
                .child("usage");
        // setValue replaces the whole usage map, so any field missing from toMap is removed from
        // the stored node.
        if (mAuth.getCurrentUser() != null) {
            reference.setValue(usage.toMap())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (usagePushListener != null) {
                                usagePushListener.onUsagePushToFireBaseSuccess(usage, eventType);
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (usagePushListener != null) {
                                usagePushListener.onUsagePushToFireBaseFailure(e);
                            }
                        }
                    });
        } else {
            // Anonymous sign-in path. On success the method re-enters with identical arguments; on
            // failure the listener gets the sign-in exception.
            mAuth.signInAnonymously()
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            pushUsageToFireBase(usage, usagePushListener, eventType, trackerNode);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (usagePushListener != null) {
                                usagePushListener.onUsagePushToFireBaseFailure(e);
                            }
                        }
                    });
        }
    }

    /**
     * Adds the usage totals held under the device id to whatever is stored under the email node
     * and writes the sum to the email node. For example, email used 5 and purchased 20 plus device
     * used 3 and purchased 10 writes used 8 and purchased 30.
     */
    public void moveUsageFromDeviceIDToEmail(final Usage usageUnderDeviceId,
                                             UsagePushListener usagePushListener, EventType eventType) {

        DatabaseReference referenceToPushData = getFireBaseDBPath(FireBaseDBRoot.USER)
                .child("usage");

        // The read targets the email node (USER_EMAIL), and the write in each branch also targets
        // it through pushUsageToFireBase. The eventType argument is not forwarded:
        // MOVE_USAGE_FROM_DEVICE_ID_TO_EMAIL is reported instead.
        pullUsageFromFireBase(new UsagePullListener() {
            // Starts as an empty Usage for the onNewUser branch and is replaced by the pulled
            // object in the success branch.
            Usage usageUnderEmail = new Usage();

            @Override
            public void onUsagePullFromFireBaseSuccess(Usage usage, FireBaseDBRoot trackerNode) {
                // Only totalUsed and totalPurchased are summed; other fields of the pulled Usage
                // are pushed as they were read from the email node.
                usageUnderEmail = usage;
                usageUnderEmail.setTotalUsed(usageUnderEmail.getTotalUsed() + usageUnderDeviceId.getTotalUsed());
                usageUnderEmail.setTotalPurchased(usageUnderEmail.getTotalPurchased() + usageUnderDeviceId.getTotalPurchased());

                pushUsageToFireBase(usageUnderEmail, usagePushListener,
                        EventType.MOVE_USAGE_FROM_DEVICE_ID_TO_EMAIL, FireBaseDBRoot.USER_EMAIL);

            }

            @Override
            public void onNewUser(FireBaseDBRoot trackerNode) {
                // There is no email record, so the device totals are copied as they are. The
                // result becomes the email node's first usage record.
                usageUnderEmail.setTotalUsed(usageUnderDeviceId.getTotalUsed());
                usageUnderEmail.setTotalPurchased(usageUnderDeviceId.getTotalPurchased());

                pushUsageToFireBase(usageUnderEmail, usagePushListener,
                        EventType.MOVE_USAGE_FROM_DEVICE_ID_TO_EMAIL, FireBaseDBRoot.USER_EMAIL);
            }

            // A failed pull ends the move here: nothing is written and usagePushListener receives
            // no callback.
            @Override
            public void onUsagePullFromFireBaseFailure(Object object) {

            }
        }, FireBaseDBRoot.USER_EMAIL);

    }

    /**
     * Same overwrite as pushUsageToFireBase, but the node comes from
     * UtilityTask.getUsageTrackingNode(context) rather than a parameter. Success is reported with
     * EventType.UPDATED_FIREBASE_DB.
     */
    public void updateUsageInFireBase(Usage usage, UsagePushListener usagePushListener) {

        // If getUsageTrackingNode returns DEVICE_ID the device hash is used; any other value
        // selects the email key.
        DatabaseReference reference = getFireBaseDBPath(FireBaseDBRoot.USER,
                UtilityTask.getUsageTrackingNode(context))
                .child("usage");

        if (mAuth.getCurrentUser() != null) {
            reference.setValue(usage.toMap())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (usagePushListener != null) {
                                usagePushListener.onUsagePushToFireBaseSuccess(usage, EventType.UPDATED_FIREBASE_DB);
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (usagePushListener != null) {
                                usagePushListener.onUsagePushToFireBaseFailure(e);
                            }
                        }
                    });
        } else {
            mAuth.signInAnonymously()
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            updateUsageInFireBase(usage, usagePushListener);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (usagePushListener != null) {
                                usagePushListener.onUsagePushToFireBaseFailure(e);
                            }
                        }
                    });
        }
    }

    /**
     * One-shot read of android/users/<node>/usage that answers through exactly one of three
     * callbacks: stored data, no data (onNewUser), or a cancelled read or sign-in failure.
     */
    public void pullUsageFromFireBase(UsagePullListener usagePullListener, FireBaseDBRoot trackerNode) {

        DatabaseReference reference = getFireBaseDBPath(FireBaseDBRoot.USER, trackerNode)
                .child("usage");

        if (mAuth.getCurrentUser() != null) {
            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // getValue(Usage.class) maps the snapshot's children onto Usage by Firebase's
                    // bean mapping, so Usage needs a no-argument constructor and matching property
                    // names.
                    if (dataSnapshot.exists()) {
                        Usage usage = dataSnapshot.getValue(Usage.class);

                        if (usagePullListener != null) {
                            usagePullListener.onUsagePullFromFireBaseSuccess(usage, trackerNode);
                        }
                    } else {
                        // A missing usage node is reported as a new user rather than as zero
                        // totals, so callers decide how to seed the record.
                        if (usagePullListener != null) {
                            usagePullListener.onNewUser(trackerNode);
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // The DatabaseError itself, not an Exception, is passed on as the failure
                    // object.
                    Log.d(TAG, databaseError.getDetails());
                    if (usagePullListener != null) {
                        usagePullListener.onUsagePullFromFireBaseFailure(databaseError);
                    }
                }
            });
        } else {
            mAuth.signInAnonymously()
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            pullUsageFromFireBase(usagePullListener, trackerNode);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (usagePullListener != null) {
                                usagePullListener.onUsagePullFromFireBaseFailure(e);
                            }
                        }
                    });
        }
    }

    /**
     * Deletes only android/users/<deviceHash>/usage; other children under the device node stay.
     */
    public void nullifyDeviceIdNode(DeviceIDNodeNullifyListener deviceIDNodeNullifyListener) {


        // DEVICE_ID is forced here, so this always acts on the device node regardless of the
        // tracking setting.
        DatabaseReference reference = getFireBaseDBPath(FireBaseDBRoot.USER, FireBaseDBRoot.DEVICE_ID)
                .child("usage");

        if (mAuth.getCurrentUser() != null) {
            // This Usage is built with zero totals, but what is sent is removeValue, which deletes
            // the node rather than writing zeros.
            Usage usage = new Usage();
            usage.setTotalPurchased(0L);
            usage.setTotalUsed(0L);
            reference.removeValue()
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (deviceIDNodeNullifyListener != null) {
                                deviceIDNodeNullifyListener.onDeviceIDNodeNullifySuccess();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (deviceIDNodeNullifyListener != null) {
                                deviceIDNodeNullifyListener.onDeviceIDNodeNullifyFailure();
                            }
                        }
                    });
        } else {
            mAuth.signInAnonymously()
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            nullifyDeviceIdNode(deviceIDNodeNullifyListener);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (deviceIDNodeNullifyListener != null) {
                                deviceIDNodeNullifyListener.onDeviceIDNodeNullifyFailure();
                            }
                        }
                    });
        }

    }

    /**
     * Deletes the entire android/users/<emailKey> node, not just usage, so version_code,
     * last_refill_time, "uc" and "bn" stored there go with it.
     */
    public void nullifyEmailNode(EmailNodeNullifyListener emailNodeNullifyListener) {

        DatabaseReference reference = getFireBaseDBPath(FireBaseDBRoot.USER, FireBaseDBRoot.USER_EMAIL);

        if (mAuth.getCurrentUser() != null) {
            Usage usage = new Usage();
            usage.setTotalPurchased(0L);
            usage.setTotalUsed(0L);
            reference.removeValue()
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (emailNodeNullifyListener != null) {
                                emailNodeNullifyListener.onEmailNodeNullifySuccess();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (emailNodeNullifyListener != null) {
                                emailNodeNullifyListener.onEmailNodeNullifyFailure();
                            }
                        }
                    });
        } else {
            mAuth.signInAnonymously()
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            nullifyEmailNode(emailNodeNullifyListener);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (emailNodeNullifyListener != null) {
                                emailNodeNullifyListener.onEmailNodeNullifyFailure();
                            }
                        }
                    });
        }

    }

    /**
     * Records valueAfterPurchase at android/iapinfo/<node>/<sku>/<orderId>. Pushing the same order
     * again overwrites the earlier value instead of adding an entry.
     */
    public void pushIAPInfoToFirebase(Purchase purchase, long valueAfterPurchase,
                                      IAPInfoPushListener iapInfoPushListener) {
        String sku = purchase.getSku();
        String orderId = purchase.getOrderId();
        // "." cannot appear in a key and is replaced with "_"; the order id also has "-" replaced.
        // For example, an id "GPA.12-34" becomes "GPA_12_34".
        sku = sku.replace(".", "_");
        orderId = orderId.replace(".", "_").replace("-", "_");
        DatabaseReference path = getFireBaseDBPath(FireBaseDBRoot.IAP_INFO,
                UtilityTask.getUsageTrackingNode(context));

        // The sku and order id each form one path level, so one sku groups all its orders.
        DatabaseReference reference = path.child(sku).child(orderId);

        if (mAuth.getCurrentUser() != null) {
            reference.setValue(valueAfterPurchase)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (iapInfoPushListener != null) {
                                iapInfoPushListener.onIAPInfoPushSuccess(purchase, valueAfterPurchase);
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (iapInfoPushListener != null) {
                                iapInfoPushListener.onIAPInfoPushFailure(e);
                            }
                        }
                    });
        } else {
            mAuth.signInAnonymously()
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            pushIAPInfoToFirebase(purchase, valueAfterPurchase, iapInfoPushListener);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (iapInfoPushListener != null) {
                                iapInfoPushListener.onIAPInfoPushFailure(e);
                            }
                        }
                    });
        }
    }

    /**
     * Stores the Feedback object under android/feedback/<node>/<timestamp>. Firebase serializes it
     * from its public fields and getters.
     */
    public void pushFeedBackToFireBase(Feedback feedback, FeedbackPushListener feedbackPushListener) {


        // Uses the device's default locale and time zone at one-second resolution, so two
        // feedbacks sent within the same second share a key and the later write replaces the
        // earlier. The format has no "." or other forbidden key characters.
        String currentTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
        DatabaseReference reference = getFireBaseDBPath(FireBaseDBRoot.FEEDBACK, UtilityTask.getUsageTrackingNode(context))
                .child(currentTime);

        if (mAuth.getCurrentUser() != null) {
            reference.setValue(feedback)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (feedbackPushListener != null) {
                                feedbackPushListener.onFeedbackPushSuccess();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (feedbackPushListener != null) {
                                feedbackPushListener.onFeedbackPushFailure(e);
                            }
                        }
                    });
        } else {
            mAuth.signInAnonymously()
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            pushFeedBackToFireBase(feedback, feedbackPushListener);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (feedbackPushListener != null) {
                                feedbackPushListener.onFeedbackPushFailure(e);
                            }
                        }
                    });
        }
    }

    /**
     * Writes a fixed integer into android/users/<node>/version_code; the value comes from the
     * literal below, not from a parameter.
     */
    public void pushAppVersionCodeToFirebase(VersionCodePushListener versionCodePushListener,
                                             FireBaseDBRoot trackerNode) {

        DatabaseReference reference = getFireBaseDBPath(FireBaseDBRoot.USER, trackerNode)
                .child("version_code");
        if (mAuth.getCurrentUser() != null) {
            // The literal 110 is written as-is on every call, replacing what was stored.
            reference.setValue(110)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (versionCodePushListener != null) {
                                versionCodePushListener.onVersionCodePushSuccess();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (versionCodePushListener != null) {
                                versionCodePushListener.onVersionCodePushFailure(e);
                            }
                        }
                    });
        } else {
            // On sign-in failure this method makes no callback, unlike the usage methods, so the
            // listener hears nothing in that case.
            mAuth.signInAnonymously()
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            pushAppVersionCodeToFirebase(versionCodePushListener, trackerNode);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        }
    }

    /**
     * Stores the caller's timestamp unchanged at android/users/<node>/last_refill_time.
     * pullLastRefillTimeFromFireBase reads it back from the same path.
     */
    public void pushLastRefillTimeToFirebase(LastRefillTimePushListener lastRefillTimePushListener,
                                             long timeStamps, FireBaseDBRoot trackerNode) {

        DatabaseReference reference = getFireBaseDBPath(FireBaseDBRoot.USER, trackerNode)
                .child("last_refill_time");
        if (mAuth.getCurrentUser() != null) {
            reference.setValue(timeStamps)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (lastRefillTimePushListener != null) {
                                lastRefillTimePushListener.onLastRefillTimePushSuccess();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (lastRefillTimePushListener != null) {
                                lastRefillTimePushListener.onLastRefillTimePushFailure(e);
                            }
                        }
                    });
        } else {
            mAuth.signInAnonymously()
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            pushLastRefillTimeToFirebase(lastRefillTimePushListener, timeStamps, trackerNode);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        }
    }

    /**
     * Reads last_refill_time once. An absent node is reported as a success with 0, so callers
     * cannot tell "never refilled" from a stored 0.
     */
    public void pullLastRefillTimeFromFireBase(LastRefillTimeFetchListener lastRefillTimeFetchListener,
                                               FireBaseDBRoot trackerNode) {
        DatabaseReference reference = getFireBaseDBPath(FireBaseDBRoot.USER, trackerNode)
                .child("last_refill_time");

        if (mAuth.getCurrentUser() != null) {
            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The null check on dataSnapshot is defensive; the else branch covers both a
                    // null and a non-existent snapshot with the same 0 result.
                    if (dataSnapshot != null && dataSnapshot.exists()) {
                        if (lastRefillTimeFetchListener != null) {
                            long lastRefillTimeStamp = 0;
                            if (dataSnapshot.getValue() != null) {
                                // Integer numbers come back from the database client as Long, so
                                // this cast expects the value to have been stored as a whole
                                // number, as pushLastRefillTimeToFirebase does.
                                lastRefillTimeStamp = (long) dataSnapshot.getValue();
                            }
                            lastRefillTimeFetchListener.onLastRefillTimeFetchSuccess(lastRefillTimeStamp);
                        }
                    } else {
                        if (lastRefillTimeFetchListener != null) {
                            lastRefillTimeFetchListener.onLastRefillTimeFetchSuccess(0);
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    if (lastRefillTimeFetchListener != null) {
                        lastRefillTimeFetchListener.onLastRefillTimeFetchFailure();
                    }
                    Log.d(TAG, databaseError.getDetails());
                }
            });
        } else {
            mAuth.signInAnonymously()
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            pullLastRefillTimeFromFireBase(lastRefillTimeFetchListener, trackerNode);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        }
    }

    /**
     * Bumps the "uc" counter under the email node by read-then-write, for example 4 becomes 5 or
     * an absent node becomes 1. Unlike the other methods it skips the sign-in check and reports no
     * result.
     */
    public void incrementScanFailedInfo() {

        DatabaseReference reference = getFireBaseDBPath(FireBaseDBRoot.USER).child("uc");

        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The new value is written through dataSnapshot.getRef(), which is the same
                // reference that was read.
                if (dataSnapshot.exists()) {
                    long currentCount = (long) dataSnapshot.getValue();
                    long newCount = currentCount + 1;
                    dataSnapshot.getRef().setValue(newCount);
                } else {
                    dataSnapshot.getRef().setValue(1);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Reads the "bn" flag under the email node once. A missing node or null value reports false,
     * and only a stored boolean true reports true.
     */
    public void checkIfUserIsBanned(BannedUserInfoFetchListener bannedUserInfoFetchListener) {

        DatabaseReference reference = getFireBaseDBPath(FireBaseDBRoot.USER)
                .child("bn");
        if (mAuth.getCurrentUser() != null) {
            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot != null && dataSnapshot.exists()) {
                        if (bannedUserInfoFetchListener != null) {
                            boolean isBanned = false;
                            if (dataSnapshot.getValue() != null) {
                                // The cast expects a stored boolean; the client returns Boolean
                                // for boolean values.
                                isBanned = (boolean) dataSnapshot.getValue();
                            }
                            bannedUserInfoFetchListener.onBannedUserInfoFetchSuccess(isBanned);
                        }
                    } else {
                        if (bannedUserInfoFetchListener != null) {
                            bannedUserInfoFetchListener.onBannedUserInfoFetchSuccess(false);
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    if (bannedUserInfoFetchListener != null) {
                        bannedUserInfoFetchListener.onBannedUserInfoFetchFailure();
                    }
                    Log.d(TAG, databaseError.getDetails());
                }
            });
        } else {
            mAuth.signInAnonymously()
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            checkIfUserIsBanned(bannedUserInfoFetchListener);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        }

    }

    /**
     * The failure object is the Exception from a failed write or sign-in.
     */
    public interface UsagePushListener {
        void onUsagePushToFireBaseSuccess(Usage usage, EventType eventType);

        void onUsagePushToFireBaseFailure(Object object);
    }

    /**
     * Exactly one method fires per pull. The failure object is either a DatabaseError from a
     * cancelled read or an Exception from a failed sign-in.
     */
    public interface UsagePullListener {
        void onUsagePullFromFireBaseSuccess(Usage usage, FireBaseDBRoot trackerNode);

        void onNewUser(FireBaseDBRoot trackerNode);

        void onUsagePullFromFireBaseFailure(Object object);
    }

    /**
     * Failure carries no detail; the exception from removeValue or sign-in is dropped.
     */
    public interface DeviceIDNodeNullifyListener {
        void onDeviceIDNodeNullifySuccess();

        void onDeviceIDNodeNullifyFailure();
    }

    /**
     * Same shape as the device-node listener, used by nullifyEmailNode.
     */
    public interface EmailNodeNullifyListener {
        void onEmailNodeNullifySuccess();

        void onEmailNodeNullifyFailure();
    }

    /**
     * Success echoes back the purchase and value that were written, so the caller needs no state
     * of its own to match the reply.
     */
    public interface IAPInfoPushListener {
        void onIAPInfoPushSuccess(Purchase purchase, long valueAfterPurchase);

        void onIAPInfoPushFailure(Object object);
    }

    /**
     * Success has no arguments because the timestamp key is made inside pushFeedBackToFireBase and
     * not returned.
     */
    public interface FeedbackPushListener {
        void onFeedbackPushSuccess();

        void onFeedbackPushFailure(Object object);
    }

    /**
     * Failure is called only for a failed write, not for a failed sign-in.
     */
    public interface VersionCodePushListener {
        void onVersionCodePushSuccess();

        void onVersionCodePushFailure(Object object);
    }

    /**
     * Failure is called only for a failed write, not for a failed sign-in.
     */
    public interface LastRefillTimePushListener {
        void onLastRefillTimePushSuccess();

        void onLastRefillTimePushFailure(Object object);
    }

    /**
     * Success receives 0 both for a stored 0 and for a missing node; failure is called only for a
     * cancelled read.
     */
    public interface LastRefillTimeFetchListener {
        void onLastRefillTimeFetchSuccess(long lastRefillTimeStamp);

        void onLastRefillTimeFetchFailure();
    }

    /**
     * Success receives false both when the flag is false and when it is missing; failure is called
     * only for a cancelled read.
     */
    public interface BannedUserInfoFetchListener {
        void onBannedUserInfoFetchSuccess(boolean isBanned);

        void onBannedUserInfoFetchFailure();
    }
}
