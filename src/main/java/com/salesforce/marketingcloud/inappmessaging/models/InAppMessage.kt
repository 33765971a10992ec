/*
 * Turns JSON objects into the style and content value types nested in InAppMessage. Each parser
 * reads string fields with optString, treats an empty result as absent, and maps the rest to enum
 * constants through valueOf. It catches IllegalArgumentException, so an unknown name becomes null
 * or a fixed default instead of failing the parse. The larger parsers (asTextField,
 * asTertiaryTextField, asMedia, asButtonList) get their font, margin, border and shadow parts by
 * calling asFont, asMargin, asBorder and asShadow on the nested objects. Only "text", "url" and a
 * button's "id" and "text" use getString, which throws when the key is missing.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import android.os.Parcelable
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.parcelize.Parcelize

/**
 * An in-app message. Only its id is read in this package; its parts are built by the parsers below.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
data class InAppMessage(val id: String) {
    /**
     * Constant names are lowercase because valueOf matches the JSON string exactly and is
     * case-sensitive: "xl" gives xl, while "XL" falls through to null or the caller's default.
     */
    enum class Size { xs, s, m, l, xl }

    enum class Alignment { start, center, end }

    enum class TextAlignment { start, center, end }

    enum class ContentMode { fill, fit }

    /**
     * Both fields are nullable because asShadow yields null for a missing, empty or unrecognised
     * length or color.
     */
    @Parcelize
    data class Shadow(val length: Size?, val color: String?) : Parcelable

    @Parcelize
    data class Margin(val top: Size?, val bottom: Size?, val left: Size?, val right: Size?) : Parcelable

    /**
     * Width is non-null because asBorder substitutes s whenever the width string is missing or
     * unknown.
     */
    @Parcelize
    data class Border(val width: Size, val color: String?) : Parcelable

    data class Animation(val type: AnimationType?, val duration: Int) {
        enum class AnimationType { fade, slide }
    }

    @Parcelize
    data class Font(val size: Size, val color: String?, val style: FontStyle?, val fontFamilyAndroid: String?) :
        Parcelable {
        enum class FontStyle { normal, bold, italic }
    }

    data class CloseButton(
        val alignment: Alignment,
        val iconColor: String?,
        val backgroundColor: String?,
        val additionalMargin: Margin?
    )

    data class TextField(
        val text: String,
        val alignment: Alignment,
        val font: Font?,
        val margin: Margin?,
        val additionalMargin: Margin?
    )

    data class TertiaryTextField(
        val text: String,
        val alignment: Alignment,
        val font: Font?,
        val margin: Margin?,
        val additionalMargin: Margin?,
        val hyperlinks: List<String>?,
        val linkColor: String?
    )

    data class Media(
        val url: String,
        val size: ImageSize,
        val altText: String?,
        val cornerRadius: Size,
        val altMedia: String?,
        val insetSize: Size?,
        val border: Border?,
        val shadow: Shadow?,
        val margin: Margin?,
        val additionalMargin: Margin?,
        val aspectRatio: String,
        val contentMode: ContentMode
    ) {
        enum class ImageSize { e2e, inset }
    }

    /**
     * Parcelize needs every property to be parcelable, which is why Font, Border, Margin and
     * Shadow are also declared with Parcelize.
     */
    @Parcelize
    data class Button(
        val id: String,
        val index: Int,
        val text: String,
        val actionType: ActionType,
        val actionAndroid: String?,
        val backgroundColor: String?,
        val borderRadius: Size,
        val font: Font?,
        val border: Border?,
        val margin: Margin?,
        val additionalMargin: Margin?,
        val textAlignment: TextAlignment,
        val shadow: Shadow?
    ) : Parcelable {
        enum class ActionType { close, url }
    }
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun JSONObject.asShadow(): InAppMessage.Shadow {
    // takeUnless turns the empty string that optString returns for a missing key into null, so
    // valueOf runs only on real values. Color goes through SFMCExtension's nullIfEmpty.
    return InAppMessage.Shadow(
        optString("length").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        with(SFMCExtension) { optString("color").nullIfEmpty() }
    )
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun JSONObject.asMargin(): InAppMessage.Margin {
    // Each side is parsed on its own, so one bad side never discards the others:
    // {"top":"m","left":"huge"} gives Margin(m, null, null, null).
    return InAppMessage.Margin(
        optString("top").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        optString("bottom").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        optString("left").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        optString("right").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    )
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun JSONObject.asBorder(): InAppMessage.Border {
    // Unlike a margin side, a bad width is not kept as null: "xxl", "" or a missing key all become
    // Size.s.
    return InAppMessage.Border(
        optString("width").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: InAppMessage.Size.s,
        with(SFMCExtension) { optString("color").nullIfEmpty() }
    )
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun JSONObject.asAnimation(): InAppMessage.Animation {
    // An unknown type leaves type null. optInt returns 450 when "duration" is missing or cannot be
    // read as an int.
    return InAppMessage.Animation(
        optString("type").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Animation.AnimationType.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        optInt("duration", 450)
    )
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun JSONObject.asFont(): InAppMessage.Font {
    // Size falls back to s, but style stays null when unrecognised. For example, "Bold" fails the
    // case-sensitive valueOf and gives a null style, not bold.
    return InAppMessage.Font(
        optString("size").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: InAppMessage.Size.s,
        with(SFMCExtension) { optString("color").nullIfEmpty() },
        optString("style").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Font.FontStyle.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        with(SFMCExtension) { optString("fontFamilyAndroid").nullIfEmpty() }
    )
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun JSONObject.asCloseButton(): InAppMessage.CloseButton {
    // The whole constructor call sits inside with(SFMCExtension) so nullIfEmpty can be called
    // directly on each optString result.
    return with(SFMCExtension) {
        InAppMessage.CloseButton(
            optString("alignment").takeUnless(String::isNullOrEmpty)?.let {
                try {
                    InAppMessage.Alignment.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
                ?: InAppMessage.Alignment.end,
            optString("iconColor").nullIfEmpty(),
            optString("backgroundColor").nullIfEmpty(),
            optJSONObject("additionalMargin")?.asMargin()
        )
    }
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@VisibleForTesting
internal fun JSONObject.asTextField(): InAppMessage.TextField {
    // getString("text") throws JSONException when the key is absent. Nothing here catches it, so
    // the exception reaches the caller.
    return InAppMessage.TextField(
        getString("text"),
        optString("alignment").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Alignment.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
            ?: InAppMessage.Alignment.center,
        optJSONObject("font")?.asFont(),
        optJSONObject("margin")?.asMargin(),
        optJSONObject("additionalMargin")?.asMargin()
    )
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@VisibleForTesting
internal fun JSONObject.asTertiaryTextField(): InAppMessage.TertiaryTextField {
    // Parsed like asTextField, plus link data. optJSONArray gives null for a missing or non-array
    // "hyperlinks", so hyperlinks stays null then. An empty array is still passed to asList.
    return InAppMessage.TertiaryTextField(
        getString("text"),
        optString("alignment").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Alignment.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
            ?: InAppMessage.Alignment.center,
        optJSONObject("font")?.asFont(),
        optJSONObject("margin")?.asMargin(),
        optJSONObject("additionalMargin")?.asMargin(),
        optJSONArray("hyperlinks")?.let { with(SFMCExtension) { it.asList<String>() } },
        with(SFMCExtension) { optString("linkColor").nullIfEmpty() }
    )
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@VisibleForTesting
internal fun JSONObject.asMedia(): InAppMessage.Media {
    // The url is required through getString and throws if absent. Every other field has a default
    // or may be null: size defaults to e2e, cornerRadius to s, contentMode to fill, and insetSize
    // stays null when unknown.
    return InAppMessage.Media(
        getString("url"),
        optString("size").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Media.ImageSize.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
            ?: InAppMessage.Media.ImageSize.e2e,
        with(SFMCExtension) { optString("altText").nullIfEmpty() },
        optString("cornerRadius").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: InAppMessage.Size.s,
        with(SFMCExtension) { optString("altMedia").nullIfEmpty() },
        optString("insetSize").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        optJSONObject("border")?.asBorder(),
        optJSONObject("shadow")?.asShadow(),
        optJSONObject("margin")?.asMargin(),
        optJSONObject("additionalMargin")?.asMargin(),
        optString("aspectRatio", "16:9"),
        optString("contentMode").takeUnless(String::isNullOrEmpty)?.let {
            try {
                InAppMessage.ContentMode.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
            ?: InAppMessage.ContentMode.fill
    )
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@VisibleForTesting
internal fun JSONArray.asButtonList(): List<InAppMessage.Button> {
    // Array elements are read as JSONObject through SFMCExtension's asList before any button
    // fields are touched.
    val buttonJsons = with(SFMCExtension) { asList<JSONObject>() }

    // Each button is built inside its own try. Any exception, such as a missing id or text, turns
    // that entry into null, and mapNotNull drops it. Example: three entries where the second lacks
    // "id" yield a two-button list in the original order.
    return buttonJsons.mapNotNull { buttonJson ->
        try {
            // Required fields: Will throw exception if missing
            InAppMessage.Button(
                id = buttonJson.getString("id"),
                index = buttonJson.optInt("index", 0),
                text = buttonJson.getString("text"),
                actionType = buttonJson.optString("actionType").takeUnless(String::isNullOrEmpty)?.let {
                    try {
                        InAppMessage.Button.ActionType.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
                    ?: InAppMessage.Button.ActionType.close,
                actionAndroid = with(SFMCExtension) { buttonJson.optString("actionAndroid").nullIfEmpty() },
                backgroundColor = with(SFMCExtension) { buttonJson.optString("backgroundColor").nullIfEmpty() },
                borderRadius = buttonJson.optString("cornerRadius").takeUnless { it.isNullOrEmpty() }
                    ?.let {
                        try {
                            InAppMessage.Size.valueOf(it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    ?: InAppMessage.Size.s,
                font = buttonJson.optJSONObject("font")?.asFont(),
                border = buttonJson.optJSONObject("border")?.asBorder(),
                margin = buttonJson.optJSONObject("margin")?.asMargin(),
                additionalMargin = buttonJson.optJSONObject("additionalMargin")?.asMargin(),
                textAlignment = buttonJson.optString("textAlignment").takeUnless(String::isNullOrEmpty)?.let {
                    try {
                        InAppMessage.TextAlignment.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: InAppMessage.TextAlignment.center,
                shadow = buttonJson.optJSONObject("shadow")?.asShadow()
            )
        } catch (e: Exception) {
            // Invalid button data is skipped
            null
        }
    }
}

private const val TAG = "InAppMessage"
