/*
 * Turns one Card into something the system share sheet can send: plain text built from the card's
 * type-specific record, or a JPEG written to the public Pictures folder and shared through a
 * FileProvider URI. share picks the path from the card type. generateContent loads the matching
 * record through CardInfoManager and formats it line by line. gengrateImageAndShare loads an image
 * with Glide and saves it before sharing. saveBitmapAndShare is a separate entry point that saves
 * a bitmap supplied by the caller under a timestamp name. The context and card are fixed at
 * construction and shared by these methods.
 */
package com.eltetor.module_card.module_card.functions.tool.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chinalwb.are.android.inner.Html;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.data.card.AudioCard;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.data.card.DataCard;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.dao.data.card.QuestionCard;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.utils.SystemUtil;
import com.eltetor.component_base.utils.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ShareUtil {

    private Context mContext;
    private Card mCard;

    public ShareUtil(Context context, Card card) {
        mContext = context;
        mCard = card;
    }

    public void share() {
        // Type 7 uses the first image card stored under the card id, or shares its title and text
        // as a text card does when that list is empty. Type 10 uses the draw card's image. Every
        // other type is shared as text.
        if (mCard.getType() == 7) {
            List<ImageCard> imageCards = CardInfoManager.newInstance().loadImageCards(mCard.getId());
            if (imageCards.isEmpty()) {
                SystemUtil.shareText(mContext, generateContent(0));
            } else {
                gengrateImageAndShare(imageCards.get(0).getImageurl());
            }
        } else if (mCard.getType() == 10) {
            gengrateImageAndShare(CardInfoManager.newInstance().loadDrawCard(mCard.getId()).getImageurl());
        } else {
            // A type with no branch in generateContent, such as 6, produces an empty string, and
            // that empty string is still passed to shareText.
            SystemUtil.shareText(mContext, generateContent(mCard.getType()));
        }
    }

    /**
     * The image is written to Pictures/com.eltetor.card/<card id>.jpg at quality 100. The name is
     * fixed per card, so any earlier file is deleted and replaced.
     */
    private void gengrateImageAndShare(final String imageUrl) {
        String fileName = mCard.getId() + ".jpg";
        File cropPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "com.eltetor.card");
        if (!cropPath.exists()) {
            cropPath.mkdirs();
        }
        final File imageFile = new File(cropPath, fileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        // Glide loads asynchronously, so share returns before the file exists. onResourceReady
        // runs on the main thread once the bitmap is decoded, and if the load fails nothing is
        // written or shared.
        Glide.with(mContext)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        FileOutputStream fos = null;
                        try {
                            // If the folder could not be created, opening the stream throws
                            // FileNotFoundException, which is an IOException. The catch below logs
                            // it and nothing is shared.
                            fos = new FileOutputStream(imageFile);
                            // compress returns false instead of throwing when it cannot encode.
                            // Turning that into an IOException skips the share.
                            if (!resource.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                                throw new IOException("JPEG compression failed");
                            }
                            fos.flush();
                            fos.close();
                            // The authority must match the FileProvider declaration, or
                            // getUriForFile throws IllegalArgumentException. Sharing is attempted
                            // only after the write succeeded.
                            Uri fileUri = FileProvider.getUriForFile(mContext, "com.eltetor.card.fileProvider", imageFile);
                            SystemUtil.shareImage(mContext, fileUri);
                        } catch (IOException e) {
                            // Failures are only logged, and the caller gets no signal.
                            e.printStackTrace();
                        } finally {
                            // A second close on a FileOutputStream does nothing, so closing here
                            // again is harmless. This close also covers any exception thrown
                            // before the stream was closed in the try block.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                });
    }

    public void saveBitmapAndShare(Bitmap bitmap) {
        // copy converts the pixels into a new RGB_565 bitmap and leaves the caller's bitmap as is.
        // JPEG keeps no alpha anyway.
        bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
        // A millisecond timestamp names the file, so each call normally writes a new file. The
        // delete below only matters when two calls fall in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File cropPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "com.eltetor.card");
        if (!cropPath.exists()) {
            cropPath.mkdirs();
        }
        File imageFile = new File(cropPath, fileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            //压缩至80%
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                throw new IOException("JPEG compression failed");
            }
            fos.flush();
            fos.close();
            // The share is attempted only after the write succeeded.
            Uri fileUri = FileProvider.getUriForFile(mContext, "com.eltetor.card.fileProvider", imageFile);
            SystemUtil.shareImage(mContext, fileUri);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Builds the text for the given type code, loading the record by mCard's id. The type is
     * passed in rather than read from mCard so that share can ask for the type 0 layout for a type
     * 7 card. Lines are joined with newlines, and several branches add optional fields only when
     * they are non-empty. A type that matches no branch returns an empty string.
     */
    public String generateContent(int type) {
        StringBuilder content = new StringBuilder();

        // Type 5 gives name, account and password on three lines.
        if (type == 5) {
            AccountCard accountCard = CardInfoManager.newInstance().loadAccountCard(mCard.getId());

            content.append(accountCard.getAccountname());
            content.append("\n");
            content.append(accountCard.getAccountaccount());
            content.append("\n");
            content.append(accountCard.getAccountpassword());
        } else if (type == 11) {
            // Type 11 gives the title, a blank line, then one line per item, marked ◻ when
            // getIsdone is 0 and ☑ for any other value. For example, "milk" (0) and "eggs" (1)
            // give "Title\n\n◻ milk\n☑ eggs\n". A null or empty item list leaves just the title
            // and the blank line.
            List<ToDoCard> toDoCards = CardInfoManager.newInstance().loadToDoCards(mCard.getId());
            content.append(mCard.getTitle());
            content.append("\n");
            content.append("\n");
            if (toDoCards != null && toDoCards.size() > 0) {
                for (ToDoCard toDoCard : toDoCards) {
                    if (toDoCard.getIsdone() == 0) {
                        content.append("◻");
                    } else {
                        content.append("☑");
                    }
                    content.append(" ");
                    content.append(toDoCard.getItemname());
                    content.append("\n");
                }
            }
        } else if (type == 1 || type == 2) {
            // Types 1 and 2 share one format: bank name and number, then card type, holder and
            // opening bank, each on its own line and each only when non-empty.
            BankCard bankCard = CardInfoManager.newInstance().loadBankCard(mCard.getId());

            content.append(bankCard.getBankname());
            content.append("\n");
            content.append(bankCard.getBanknumber());
            String cardType = bankCard.getBankcardtype();
            String cardName = bankCard.getBankholdername();
            String cardBank = bankCard.getOpenBank();
            if (!TextUtils.isEmpty(cardType)) {
                content.append("\n");
                content.append(cardType);
            }
            if (!TextUtils.isEmpty(cardName)) {
                content.append("\n");
                content.append(cardName);
            }
            if (!TextUtils.isEmpty(cardBank)) {
                content.append("\n");
                content.append(cardBank);
            }
        } else if (type == 4) {
            // Type 4 always gives name and phone, then email, address, company and other in that
            // order, skipping any that are empty.
            ContactCard contactCard = CardInfoManager.newInstance().loadContactCard(mCard.getId());

            content.append(contactCard.getContactname());
            content.append("\n");
            content.append(contactCard.getContactphone());
            String eamil = contactCard.getContactemail();
            String address = contactCard.getContactaddress();
            String company = contactCard.getContactcompany();
            String other = contactCard.getContactother();
            if (!TextUtils.isEmpty(eamil)) {
                content.append("\n");
                content.append(eamil);
            }
            if (!TextUtils.isEmpty(address)) {
                content.append("\n");
                content.append(address);
            }
            if (!TextUtils.isEmpty(company)) {
                content.append("\n");
                content.append(company);
            }
            if (!TextUtils.isEmpty(other)) {
                content.append("\n");
                content.append(other);
            }
        } else if (type == 8) {
            // Type 8 gives the event, then the date formatted with DATE_FORMAT_DATE. It then adds
            // 农历 only when getDayislunar is exactly "1", and 公历 when it is null, empty or any
            // other value.
            DayCard dayCard = CardInfoManager.newInstance().loadDayCard(mCard.getId());

            content.append(dayCard.getDayevent());
            content.append("\n");
            content.append(TimeUtil.getTime(dayCard.getDaydate(), TimeUtil.DATE_FORMAT_DATE));
            content.append("\n");
            if (!TextUtils.isEmpty(dayCard.getDayislunar()) && dayCard.getDayislunar().equals("1")) {
                content.append("农历");
            } else {
                content.append("公历");
            }
        } else if (type == 3) {
            // Type 3 is the address text alone.
            content.append(CardInfoManager.newInstance().loadAddressCard(mCard.getId()).getAddressinfo());
        } else if (type == 9) {
            // Type 9 gives an optional title line, then the URL.
            UrlCard urlCard = CardInfoManager.newInstance().loadUrlCard(mCard.getId());

            if (!TextUtils.isEmpty(urlCard.getTitle())) {
                content.append(urlCard.getTitle());
                content.append("\n");
            }
            content.append(urlCard.getUrl());
        } else if (type == 0) {
            // Type 0 is also the fallback for a type 7 card with no images. It gives an optional
            // title, then the content converted by the ARE Html.fromHtml. Appending that result to
            // the StringBuilder keeps only its characters, not any spans.
            if (!TextUtils.isEmpty(mCard.getTitle())) {
                content.append(mCard.getTitle());
                content.append("\n");
            }
            if (!TextUtils.isEmpty(mCard.getContent())) {
                content.append(Html.fromHtml(mCard.getContent(), 1, null, null));
            }
        } else if (type == 13) {
            // Type 13 gives the question, then the answer on a new line when the answer is
            // non-empty.
            QuestionCard questionCard = CardInfoManager.newInstance().loadQuestionCard(mCard.getId());

            content.append(questionCard.getQuestion());
            String answer = questionCard.getAnswer();
            if (!TextUtils.isEmpty(answer)) {
                content.append("\n");
                content.append(answer);
            }
        } else if (type == 15) {
            // Type 15 gives the category name, then name, value and unit run together with no
            // separator. For example, name "Weight", value 60 and unit "kg" give "Weight60kg". A
            // missing data card produces an empty string.
            DataCard dataCard = CardInfoManager.newInstance().loadDataCard(mCard.getId());

            if (dataCard != null) {
                DataCategory category = BaseApplication.getDaoSession().getDataCategoryDao().load(dataCard.getDataCategoryId());

                content.append(category.getName());
                content.append("\n");
                content.append(dataCard.getName() + dataCard.getValue() + category.getUnit());
            }
        } else if (type == 17) {
            // Type 17 gives the name, then duration and link on lines labelled 时长： and 链接：. The
            // duration is appended exactly as getDuration returns it. A missing audio card
            // produces an empty string.
            AudioCard audioCard = CardInfoManager.newInstance().loadAudioCard(mCard.getId());

            if (audioCard != null) {
                content.append(audioCard.getName());
                content.append("\n");
                content.append("时长：" + audioCard.getDuration());
                content.append("\n");
                content.append("链接：" + audioCard.getUrl());
            }
        }

        return content.toString();
    }

}
