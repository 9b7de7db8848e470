/*
 * Draws an EditText as a row of passwordLength equal cells inside a rounded border, with one
 * filled dot per entered character. The constructor sets density-based defaults, lets XML
 * attributes override them, then configures the paints and the input rules. onDraw reads only
 * those fields and the text length.
 */
package com.dalsatec.yiyue.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalsatec.yiyue.R;

/**
 * 支付密码输入框：pivPasswordLength 个格子，每输入一位画一个圆点，输入长度不超过格子数
 */
public class PasswordInputView extends EditText {

	private int borderColor = 0xffcccccc;
	private float borderWidth;
	private float borderRadius;
	private int passwordColor = 0xff333333;
	private float passwordWidth;
	private float passwordRadius;
	private int passwordLength = 6;

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public PasswordInputView(Context context) {
		this(context, null);
	}

	public PasswordInputView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Defaults scale with screen density. Example: at density 2 the border is 2 px wide, the
		// corner radius is 8 px and the dot width is 16 px.
		float density = getResources().getDisplayMetrics().density;
		borderWidth = density;
		borderRadius = 4 * density;
		passwordWidth = 8 * density;
		passwordRadius = 4 * density;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputView);
			borderColor = a.getColor(R.styleable.PasswordInputView_pivBorderColor, borderColor);
			borderWidth = a.getDimension(R.styleable.PasswordInputView_pivBorderWidth, borderWidth);
			borderRadius = a.getDimension(R.styleable.PasswordInputView_pivBorderRadius, borderRadius);
			passwordColor = a.getColor(R.styleable.PasswordInputView_pivPasswordColor, passwordColor);
			passwordWidth = a.getDimension(R.styleable.PasswordInputView_pivPasswordWidth, passwordWidth);
			passwordRadius = a.getDimension(R.styleable.PasswordInputView_pivPasswordRadius, passwordRadius);
			// Clamped to at least 1, so onDraw never divides the width by 0 and the length filter
			// allows at least one digit.
			passwordLength = Math.max(1, a.getInt(R.styleable.PasswordInputView_pivPasswordLength, passwordLength));
			a.recycle();
		}
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		passwordPaint.setStyle(Paint.Style.FILL);
		passwordPaint.setColor(passwordColor);
		passwordPaint.setStrokeWidth(passwordWidth);

		// Caps input at the cell count, so there are never more characters than cells to draw them
		// in.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(passwordLength) });
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// No cursor and no background, because onDraw paints only the border, the dividers and the
		// dots.
		setCursorVisible(false);
		setBackgroundDrawable(null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 不画文字，只画格子和圆点
		int width = getWidth();
		int height = getHeight();
		float half = borderWidth / 2;
		// Inset by half the stroke width so the whole border line stays inside the view's bounds.
		rect.set(half, half, width - half, height - half);
		canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
		// Example: a width of 600 px with 6 cells gives 100 px cells, dividers at x = 100, 200,
		// 300, 400 and 500, and the third dot centred at x = 250.
		float cell = (float) width / passwordLength;
		for (int i = 1; i < passwordLength; i++) {
			canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
		}
		// A radius of 0 or less falls back to half of passwordWidth.
		float radius = passwordRadius > 0 ? passwordRadius : passwordWidth / 2;
		// Clamped so that dots never go past the last cell.
		int count = Math.min(getText().length(), passwordLength);
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(cell * i + cell / 2, height / 2f, radius, passwordPaint);
		}
	}
}
