/*
 * Records how a shown in-app message ended (button click, user dismissal, auto dismissal or
 * unknown), with its display time, display duration and the clicked button if any. Instances come
 * only from the companion factories, which each fix the type string, or from CREATOR rebuilding
 * one from a Parcel. writeToParcel and the Parcel constructor must handle the same four fields in
 * the same order: type, display time as epoch milliseconds, duration, then button.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RestrictTo
import androidx.annotation.StringDef
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
class MessageCompletedEvent : Parcelable {
    /**
     * CompletionType limits this at compile time to the four COMPLETION_EVENT constants; the
     * parcel constructor can still read any string back.
     */
    @CompletionType
    val type: String
    val displayTime: Date
    val displayDuration: Long
    val button: InAppMessage.Button?

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        value = [COMPLETION_EVENT_BUTTON_CLICKED, COMPLETION_EVENT_DISMISSED, COMPLETION_EVENT_AUTO_DISMISSED, COMPLETION_EVENT_UNKNOWN]
    )
    annotation class CompletionType;

    private constructor(parcel: Parcel) {
        // A null string from the parcel falls back to COMPLETION_EVENT_UNKNOWN so type stays
        // non-null.
        type = parcel.readString() ?: COMPLETION_EVENT_UNKNOWN
        // Rebuilds the Date from the epoch milliseconds written by writeToParcel.
        displayTime = Date(parcel.readLong())
        displayDuration = parcel.readLong()
        // The Button class loader lets the nested Parcelable be resolved; a button written as null
        // reads back as null.
        button = parcel.readParcelable(InAppMessage.Button::class.java.classLoader)
    }

    /**
     * Private, so callers must go through the factories, which each pair a type with the matching
     * button rule.
     */
    private constructor(
        @CompletionType type: String,
        displayTime: Date,
        displayDuration: Long,
        button: InAppMessage.Button?
    ) {
        this.type = type
        this.displayTime = displayTime
        this.displayDuration = displayDuration
        this.button = button
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeLong(displayTime.time)
        dest.writeLong(displayDuration)
        // The button may be null, as it is for every factory except buttonClicked; this must stay
        // the last field written.
        dest.writeParcelable(button, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val COMPLETION_EVENT_BUTTON_CLICKED = "buttonClicked"
        const val COMPLETION_EVENT_DISMISSED = "dismissed"
        const val COMPLETION_EVENT_AUTO_DISMISSED = "autoDismissed"
        const val COMPLETION_EVENT_UNKNOWN = "unknown"

        @JvmStatic
        fun userDismissed(displayTime: Date, displayDuration: Long): MessageCompletedEvent {
            return MessageCompletedEvent(
                COMPLETION_EVENT_DISMISSED,
                displayTime,
                displayDuration,
                null
            )
        }

        @JvmStatic
        fun autoDismissed(displayTime: Date, displayDuration: Long): MessageCompletedEvent {
            return MessageCompletedEvent(
                COMPLETION_EVENT_AUTO_DISMISSED,
                displayTime,
                displayDuration,
                null
            )
        }

        @JvmStatic
        fun buttonClicked(
            displayTime: Date,
            displayDuration: Long,
            button: InAppMessage.Button?
        ): MessageCompletedEvent {
            return MessageCompletedEvent(
                COMPLETION_EVENT_BUTTON_CLICKED,
                displayTime,
                displayDuration,
                button
            )
        }

        @JvmStatic
        fun unknown(): MessageCompletedEvent {
            // Uses the current time as display time, -1 as duration and no button.
            return MessageCompletedEvent(COMPLETION_EVENT_UNKNOWN, Date(), -1, null)
        }

        /**
         * JvmField exposes CREATOR as a static field, which Android requires to recreate
         * Parcelable objects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MessageCompletedEvent> =
            object : Parcelable.Creator<MessageCompletedEvent> {
                override fun createFromParcel(parcel: Parcel): MessageCompletedEvent {
                    return MessageCompletedEvent(parcel)
                }

                override fun newArray(size: Int): Array<MessageCompletedEvent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
