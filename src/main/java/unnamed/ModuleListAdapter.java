/*
 * Adapter that turns a list of ModuleItem objects into rows of module_item_common, styled by a
 * ModuleConfig and the page layout's colour scheme. The constructor fixes the icon size once.
 * getView builds and styles a row only when no tagged convertView is offered, and keeps the row's
 * child views in an ItemViewHolder stored as the tag. It fills the icon, title, subtitle and hint
 * on every call. Each row gets an ItemTouchListener, which repeats this styling after a press, and
 * a ShowDetailClickListener for its item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleListAdapter extends BaseAdapter
{
    /**
     * The Context.
     */
    Context context;

    /**
     * The Style.
     */
    ModuleConfig style;

    /**
     * The Items.
     */
    private ArrayList items;

    /** The m Layout. */
    final ModulePageLayout m_layout;

    /**
     * The Inflater.
     */
    private LayoutInflater inflater;

    /**
     * The Icon size.
     */
    private int iconSize;

    /**
     * Instantiates a new module list adapter.
     *
     * @param layout the layout
     * @param ctx the ctx
     * @param _items the _items
     * @param _style the _style
     */
    public ModuleListAdapter (final ModulePageLayout layout, Context ctx, ArrayList _items, ModuleConfig _style)
    {
        this.m_layout = layout;
        this.items = _items;
        this.context = ctx;
        // The inflater is fetched once and reused by every getView call.
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.style = _style;

        // Icon size is converted to pixels with DisplayUtil.dipToPx: type 1 is 32 dp, type 2 is 64
        // dp, and type 3 or any other value is 96 dp.
        switch (_style.iconSizeType)
        {
            case 1:
                this.iconSize = DisplayUtil.dipToPx(this.context, 32.0F);
                break;
            case 2:
                this.iconSize = DisplayUtil.dipToPx(this.context, 64.0F);
                break;
            case 3:
                this.iconSize = DisplayUtil.dipToPx(this.context, 96.0F);
                break;
            default:
                this.iconSize = DisplayUtil.dipToPx(this.context, 96.0F);
        }
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int index)
    {
        return this.items.get(index);
    }

    @Override
    public final long getItemId(int index)
    {
        // The position doubles as the item id.
        return index;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent)
    {
        ModuleItem module;
        ItemViewHolder holder;
        module = (ModuleItem)this.items.get(index);
        View itemView;

        //重用 view
        if(convertView == null || convertView.getTag() == null){
            itemView = inflater.inflate(R.layout.module_item_common, null);
            holder = new ItemViewHolder(this);
            holder.titleView = (TextView)itemView.findViewById(R.id.item_text);
            holder.iconView = (ImageView)itemView.findViewById(R.id.item_icon);
            holder.hintView = (TextView)itemView.findViewById(R.id.item_hint);
            holder.subtitleView = (TextView)itemView.findViewById(R.id.item_comment);	//副标题
            
            // 普通风格
            int intTxtColor = 0;
            // applyItemStyle styles the row and returns the text colour that is then applied to
            // all three text views.
            intTxtColor = ModulePageLayout.applyItemStyle(m_layout, itemView, style.styleType);

            // Style types 8 and 9 stripe the background by the index's parity. For example, index
            // 4 gets evenRowColor under type 8.
            if (this.style.styleType > 7)
            {
                if (this.style.styleType == 8)
                {
                    if (index%2 == 0)
                        itemView.setBackgroundColor(ModulePageLayout.getColorScheme(m_layout).evenRowColor);
                    else
                        itemView.setBackgroundColor(ModulePageLayout.getColorScheme(m_layout).oddRowColor);
                }
                else if (this.style.styleType == 9)
                {
                    if (index%2 == 0)
                        itemView.setBackgroundColor(ModulePageLayout.getColorScheme(m_layout).altEvenRowColor);
                    else
                        itemView.setBackgroundColor(ModulePageLayout.getColorScheme(m_layout).altOddRowColor);
                }
            }

            holder.titleView.setTextColor(intTxtColor);
            holder.subtitleView.setTextColor(intTxtColor);
            holder.hintView.setTextColor(intTxtColor);

            int dividerType = this.style.dividerType;
            // Divider type 0 leaves item_div untouched and dividerView null. Type 1 uses
            // altDividerColor, and any other non-zero value uses dividerColor.
            if (dividerType != 0)
            {
                holder.dividerView = itemView.findViewById(R.id.item_div);
                holder.dividerView.setVisibility(View.VISIBLE);

                if (dividerType == 1)
                    holder.dividerView.setBackgroundColor(ModulePageLayout.getColorScheme(m_layout).altDividerColor);
                else
                    holder.dividerView.setBackgroundColor(ModulePageLayout.getColorScheme(m_layout).dividerColor);
            }
            // 风格完
            itemView.setTag(holder);
        }else{
            itemView = convertView;
            // A recycled row reuses its holder, so the style and divider set when it was built
            // carry over.
            holder = (ItemViewHolder)itemView.getTag();
        }
        
        // full_image is hidden on every bind, whatever state the row was in.
        itemView.findViewById(R.id.full_image).setVisibility(View.GONE);
        // An empty iconUrl hides the icon. Otherwise the icon view is sized to an iconSize square
        // and loaded from a URL resized to the same size, with the layout's default image passed
        // to the loader.
        if (!module.iconUrl.equals(""))
        {
            holder.iconView.setVisibility(android.view.View.VISIBLE);
            holder.iconView.getLayoutParams().width = this.iconSize;
            holder.iconView.getLayoutParams().height = this.iconSize;
            ModulePageLayout.getImageLoader(m_layout).loadImage(context, AppLog.getResizedImageUrl(context, module.iconUrl, this.iconSize, this.iconSize), holder.iconView, ModulePageLayout.getDefaultImage(m_layout), 0, 0, null, 0);
        }
        else
        {
            holder.iconView.setVisibility(android.view.View.GONE);
        }

        holder.titleView.setVisibility(android.view.View.VISIBLE);
        // Title, subtitle and hint are parsed as HTML, so any markup in them is rendered.
        holder.titleView.setText(android.text.Html.fromHtml(module.title));

        // A null or empty subtitle counts as absent; the hint below follows the same rule.
        if ((module.subtitle != null) && (!module.subtitle.equals("")))
        {
            holder.subtitleView.setText(android.text.Html.fromHtml(module.subtitle));
            holder.subtitleView.setVisibility(android.view.View.VISIBLE);
            // a recycled row drops the two lines of a row without subtitle
            holder.titleView.setMinLines(0);
        }
        else
        {
            holder.titleView.setMinLines(2);
            holder.subtitleView.setVisibility(android.view.View.GONE);
        }

        if ((module.hint != null) && (!module.hint.equals("")))
        {
            holder.hintView.setText(android.text.Html.fromHtml(module.hint));
            holder.hintView.setVisibility(android.view.View.VISIBLE);
        }
        else
        {
            holder.hintView.setVisibility(android.view.View.GONE);
        }

        // New touch and click listeners are set on every bind, replacing those from the row's
        // previous position.
        itemView.setClickable(true);
        itemView.setOnTouchListener(new ItemTouchListener(this, index));

        itemView.setOnClickListener(new ShowDetailClickListener(m_layout, module));
        return itemView;
    }

}
