#!/usr/bin/env python3
"""Writes the bundled Indian diet plans that fragments/IndianDietPlanFragment copies from the assets and opens
with Room as an AppDatabase ("recipe_indian_new.db"): one SQLite file per plan name the fragment picks, in the
schema AppDatabase_Impl creates (its tables, room_master_table with its identity hash, user_version = its version),
holding a 14-day plan in DietAndExercisePlan: for each template date 17 Apr 2022 .. 30 Apr 2022 (which
addDataIntoMap moves onto the days from the plan start) breakfast_diet, lunch_diet, snacs_diet and dinner_diet rows,
each a FoodDetail (food, measure, calories and totalNutrients of one serving, ratioFactor 1). A week's menu repeats.
usage (from the project root): python3 tools/make-plan-dbs.py"""
import datetime, json, os, re, sqlite3

impl = open('src/main/java/com/jalrorex/healthydiet/db/AppDatabase_Impl.kt').read()
body = impl[impl.index('fun createAllTables'):impl.index('fun dropAllTables')]
creates = [s.replace('\\"', '"') for s in re.findall(r'db\.execSQL\("(CREATE TABLE.*?)"\)', body)]
identity = re.search(r"identity_hash\) VALUES\(42, '(\w+)'\)", body).group(1)
version = int(re.search(r'RoomOpenHelper\.Delegate\((\d+)\)', impl).group(1))

# name: measure, kcal, protein, fat, carbs, fiber (one serving)
FOODS = {}
for line in '''
Aloo Paratha|Piece|290|6|11|42|4
Paneer Paratha|Piece|320|12|14|36|3
Curd|Bowl|98|5.5|4.3|7|0
Rajma|Bowl|240|13|6|34|11
Jeera Rice|Bowl|210|4|5|37|1
Steamed Rice|Bowl|205|4.3|0.4|45|0.6
Roasted Chana|Serving|180|10|3|29|8
Dal Tadka|Bowl|200|10|6|26|7
Dal Makhani|Bowl|280|12|13|30|9
Chapati|Serving|208|6|6|34|4
Masala Chai|Cup|90|3|3|13|0
Fruit Chaat|Bowl|120|1.5|0.5|30|4
Palak Paneer|Bowl|270|13|19|11|4
Matar Paneer|Bowl|290|13|18|17|5
Vegetable Dalia|Bowl|210|7|4|37|6
Kadhi|Bowl|160|6|8|15|1
Sprouts Chaat|Bowl|140|9|1.5|24|6
Aloo Gobi|Bowl|170|4|8|22|5
Roasted Makhana|Cup|110|3|2.5|20|2
Baingan Bharta|Bowl|140|3|8|14|6
Besan Chilla|Serving|260|12|9|33|6
Moong Dal Chilla|Serving|220|14|6|28|6
Vegetable Pulao|Plate|300|6|8|52|4
Cucumber Raita|Bowl|80|4|3|8|1
Vegetable Poha|Plate|250|5|8|40|3
Bhindi Masala|Bowl|150|3|10|13|5
Masala Oats|Bowl|190|6|5|30|5
Vegetable Khichdi|Bowl|250|9|5|42|6
Buttermilk|Glass|40|3|1|5|0
Mixed Vegetable Sabzi|Bowl|150|4|7|18|5
Masala Omelette|Piece|200|13|15|4|1
Brown Bread Toast|Serving|160|7|2|28|4
Egg Bhurji|Bowl|210|13|15|5|1
Egg Curry|Bowl|220|13|15|8|2
Boiled Eggs|Serving|155|12.6|10.6|1.1|0
Chicken Curry|Bowl|280|25|17|8|2
Fish Curry|Bowl|250|22|15|7|2
Tandoori Chicken|Serving|260|33|12|5|1
Keema Matar|Bowl|300|22|19|11|4
Idli|Serving|175|6|1|36|2
Sambar|Bowl|130|6|4|18|5
Sambar Rice|Plate|340|10|7|58|6
Vegetable Poriyal|Bowl|120|3|7|12|4
Filter Coffee|Cup|80|3|3|10|0
Sundal|Bowl|150|8|4|21|6
Plain Dosa|Piece|170|4|5|27|1
Coconut Chutney|Serving|100|1.5|9|4|2
Rava Upma|Bowl|230|6|8|34|3
Curd Rice|Bowl|230|6|5|39|1
Banana|Piece|105|1.3|0.4|27|3.1
Ragi Dosa|Piece|150|4|4|25|4
Pesarattu|Piece|190|11|5|26|5
Lemon Rice|Bowl|260|5|8|42|2
Rasam|Bowl|60|2|2|9|2
Vegetable Kurma|Bowl|180|4|12|15|4
Ven Pongal|Bowl|260|8|9|37|3
Bisi Bele Bath|Plate|330|10|9|52|7
Uttapam|Piece|200|5|6|31|3
Avial|Bowl|180|4|12|15|5
Appam|Serving|240|4|4|46|2
Vegetable Stew|Bowl|170|3|11|15|4
Tomato Rice|Bowl|250|5|7|42|3
Coconut Water|Glass|45|1.7|0.5|9|2.6
Idiyappam|Serving|200|3|1|44|2
Kootu|Bowl|170|8|6|22|6
Egg Dosa|Piece|240|11|11|25|1
Chicken Chettinad|Bowl|320|27|20|8|2
Prawn Masala|Bowl|230|24|12|8|2
Chicken Stew|Bowl|260|22|15|9|2
Oatmeal with Berries|Bowl|250|8|5|44|7
Vegetable Pasta|Plate|380|12|9|62|6
Garden Salad|Bowl|80|2|5|8|3
Greek Yogurt Parfait|Cup|220|14|5|30|3
Minestrone Soup|Bowl|150|6|3|25|5
Garlic Bread|Serving|200|5|9|25|1
Peanut Butter Toast|Serving|280|12|12|32|5
Grilled Vegetable Sandwich|Piece|300|10|9|45|6
Hummus with Carrot Sticks|Bowl|160|6|8|17|5
Mushroom Risotto|Plate|400|10|12|60|3
Fruit Smoothie|Glass|180|5|2|37|4
Whole Wheat Toast|Serving|160|8|2.5|27|4
Quinoa Salad|Bowl|280|9|10|39|5
Apple|Piece|95|0.5|0.3|25|4.4
Vegetable Lasagna|Plate|390|17|15|45|5
Whole Wheat Pancakes|Serving|280|9|8|42|4
Caprese Sandwich|Piece|350|15|14|40|3
Baked Potato with Beans|Plate|330|13|3|63|11
Bean Burrito Bowl|Bowl|420|16|10|66|13
Tomato Soup|Bowl|110|3|4|17|3
Grilled Cheese Sandwich|Piece|370|15|18|36|2
Muesli with Milk|Bowl|290|10|7|48|6
Pasta Primavera|Plate|400|13|12|60|7
Vegetable Stir Fry|Bowl|160|5|8|18|5
Avocado Toast|Serving|290|8|15|32|9
Lentil Soup|Bowl|230|15|3|36|13
Almonds|Serving|162|6|14|6|3.5
Stuffed Bell Peppers|Serving|280|10|8|42|7
Scrambled Eggs|Serving|200|13|15|2|0
Egg Salad Sandwich|Piece|330|15|17|29|3
Spinach Omelette|Piece|190|13|14|3|1
Grilled Chicken with Vegetables|Plate|350|38|12|20|5
Tuna Sandwich|Piece|330|25|10|33|4
Baked Salmon|Serving|290|30|18|0|0
Steamed Vegetables|Bowl|70|3|0.5|14|5
Chicken Caesar Salad|Bowl|330|30|18|10|3
Paneer Bhurji|Bowl|260|16|19|6|1
Cucumber Salad|Bowl|50|1.5|2.5|6|1.5
Tofu Stir Fry|Bowl|220|16|14|9|3
Greek Yogurt with Nuts|Bowl|230|17|14|10|2
Cauliflower Rice with Vegetables|Bowl|120|5|6|13|5
Paneer Tikka|Serving|250|16|18|6|1
Mushroom Soup|Bowl|110|3|8|7|1
Tofu Scramble|Bowl|200|16|13|5|2
Zucchini Noodles with Pesto|Bowl|220|5|19|9|3
Vegetable Clear Soup|Bowl|60|2|2|9|3
Mushroom Masala|Bowl|160|5|11|11|3
Chicken Tikka|Serving|220|30|9|4|1
Grilled Fish|Serving|200|30|8|1|0
Sauteed Vegetables|Bowl|90|2.5|5|10|4
Chicken Clear Soup|Bowl|90|12|3|4|1
'''.strip().splitlines():
    name, measure, *n = line.split('|')
    FOODS[name] = (measure, *map(float, n))

# A week of days (from Sunday, as 17 Apr 2022 is): breakfast; lunch; snack; dinner, items joined by ","
MENUS = {
    'north': '''Aloo Paratha,Curd; Rajma,Jeera Rice; Roasted Chana; Dal Tadka,Chapati
Besan Chilla,Masala Chai; Dal Tadka,Steamed Rice; Fruit Chaat; Palak Paneer,Chapati
Vegetable Dalia; Kadhi,Steamed Rice; Sprouts Chaat; Aloo Gobi,Chapati
Paneer Paratha,Curd; Dal Makhani,Jeera Rice; Roasted Makhana; Baingan Bharta,Chapati
Moong Dal Chilla,Masala Chai; Vegetable Pulao,Cucumber Raita; Fruit Chaat; Matar Paneer,Chapati
Vegetable Poha; Rajma,Steamed Rice; Roasted Chana; Bhindi Masala,Chapati
Masala Oats; Vegetable Khichdi,Cucumber Raita; Buttermilk,Roasted Makhana; Mixed Vegetable Sabzi,Chapati''',
    'south': '''Idli,Sambar; Sambar Rice,Vegetable Poriyal; Filter Coffee,Sundal; Plain Dosa,Coconut Chutney
Rava Upma,Filter Coffee; Curd Rice,Vegetable Poriyal; Banana; Ragi Dosa,Sambar
Pesarattu,Coconut Chutney; Lemon Rice,Rasam; Sundal; Chapati,Vegetable Kurma
Ven Pongal,Sambar; Bisi Bele Bath,Cucumber Raita; Buttermilk,Banana; Uttapam,Coconut Chutney
Idli,Coconut Chutney; Steamed Rice,Sambar,Avial; Filter Coffee,Sundal; Appam,Vegetable Stew
Plain Dosa,Sambar; Tomato Rice,Cucumber Raita; Coconut Water,Banana; Idiyappam,Vegetable Stew
Uttapam,Filter Coffee; Steamed Rice,Rasam,Kootu; Sundal; Ragi Dosa,Coconut Chutney''',
    'continental': '''Oatmeal with Berries; Vegetable Pasta,Garden Salad; Greek Yogurt Parfait; Minestrone Soup,Garlic Bread
Peanut Butter Toast,Banana; Grilled Vegetable Sandwich; Hummus with Carrot Sticks; Mushroom Risotto
Fruit Smoothie,Whole Wheat Toast; Quinoa Salad; Apple; Vegetable Lasagna
Whole Wheat Pancakes; Caprese Sandwich; Greek Yogurt Parfait; Baked Potato with Beans,Garden Salad
Oatmeal with Berries; Bean Burrito Bowl; Hummus with Carrot Sticks; Tomato Soup,Grilled Cheese Sandwich
Muesli with Milk; Pasta Primavera; Fruit Smoothie; Vegetable Stir Fry,Steamed Rice
Avocado Toast; Lentil Soup,Garlic Bread; Apple,Almonds; Stuffed Bell Peppers''',
    'low_carb': '''Paneer Bhurji; Palak Paneer,Cucumber Salad; Almonds; Tofu Stir Fry
Greek Yogurt with Nuts; Cauliflower Rice with Vegetables,Paneer Tikka; Roasted Makhana; Mushroom Soup,Paneer Tikka
Tofu Scramble; Zucchini Noodles with Pesto; Almonds; Palak Paneer,Cauliflower Rice with Vegetables
Greek Yogurt with Nuts; Paneer Tikka,Cucumber Salad; Roasted Makhana; Vegetable Clear Soup,Tofu Stir Fry
Paneer Bhurji; Cauliflower Rice with Vegetables,Mushroom Masala; Almonds; Palak Paneer,Cucumber Salad
Tofu Scramble; Paneer Tikka,Garden Salad; Greek Yogurt with Nuts; Mushroom Soup,Cauliflower Rice with Vegetables
Greek Yogurt with Nuts; Zucchini Noodles with Pesto; Cucumber Salad; Tofu Stir Fry,Vegetable Clear Soup''',
}
# Meals the eggetarian plan takes instead (day index, meal index, items); the non-veg plan takes these and its own.
EGGS = {
    'north': [(1, 0, 'Masala Omelette,Brown Bread Toast'), (3, 0, 'Egg Bhurji,Chapati'), (5, 3, 'Egg Curry,Chapati'), (6, 0, 'Boiled Eggs,Masala Oats')],
    'south': [(0, 3, 'Egg Dosa,Coconut Chutney'), (2, 0, 'Masala Omelette,Filter Coffee'), (4, 3, 'Appam,Egg Curry'), (6, 0, 'Boiled Eggs,Uttapam')],
    'continental': [(0, 0, 'Scrambled Eggs,Whole Wheat Toast'), (2, 1, 'Egg Salad Sandwich'), (4, 0, 'Spinach Omelette,Whole Wheat Toast'), (6, 0, 'Boiled Eggs,Avocado Toast')],
    'low_carb': [(0, 0, 'Masala Omelette'), (2, 0, 'Boiled Eggs'), (4, 3, 'Egg Curry,Cauliflower Rice with Vegetables'), (6, 0, 'Egg Bhurji')],
}
MEAT = {
    'north': [(0, 3, 'Chicken Curry,Chapati'), (2, 1, 'Fish Curry,Steamed Rice'), (4, 3, 'Tandoori Chicken,Cucumber Raita'), (6, 1, 'Keema Matar,Chapati')],
    'south': [(1, 1, 'Steamed Rice,Fish Curry'), (3, 3, 'Chicken Chettinad,Chapati'), (5, 1, 'Steamed Rice,Prawn Masala'), (6, 3, 'Appam,Chicken Stew')],
    'continental': [(1, 3, 'Grilled Chicken with Vegetables'), (3, 1, 'Tuna Sandwich'), (5, 3, 'Baked Salmon,Steamed Vegetables'), (6, 1, 'Chicken Caesar Salad')],
    'low_carb': [(1, 1, 'Chicken Tikka,Cucumber Salad'), (3, 3, 'Grilled Fish,Sauteed Vegetables'), (5, 1, 'Tandoori Chicken,Garden Salad'), (6, 3, 'Chicken Clear Soup,Grilled Fish')],
}
# file: (menu, variant) as the fragment names them
FILES = {
    'north_indian_diet_plan.db': ('north', 'veg'), 'north_indian_eggetarian_diet_plan.db': ('north', 'eggs'),
    'north_indian_non_veg_diet_plan.db': ('north', 'nonveg'), 'south_indian_diet_plan.db': ('south', 'veg'),
    'south_indian_eggetarian_diet_plan.db': ('south', 'eggs'), 'south_indian_non_veg_diet_plan.db': ('south', 'nonveg'),
    'continantal_diet_plan.db': ('continental', 'veg'), 'continantal_eggetarian_diet_plan.db': ('continental', 'eggs'),
    'continantal_non_veg_diet_plan.db': ('continental', 'nonveg'), 'low_carb_veg_diet_plan.db': ('low_carb', 'veg'),
    'low_carb_diet_plan.db': ('low_carb', 'eggs'), 'low_carb_non_veg_diet_plan.db': ('low_carb', 'nonveg'),
}
DIETS = ['breakfast_diet', 'lunch_diet', 'snacs_diet', 'dinner_diet']


def food_detail(name):
    measure, kcal, protein, fat, carbs, fiber = FOODS[name]
    nutrient = lambda label, q, unit: {'label': label, 'quantity': q, 'unit': unit}
    return json.dumps({'yield': 1, 'calories': int(kcal), 'totalNutrients': {
        'ENERC_KCAL': nutrient('Energy', kcal, 'kcal'), 'FAT': nutrient('Fat', fat, 'g'),
        'CHOCDF': nutrient('Carbs', carbs, 'g'), 'FIBTG': nutrient('Fiber', fiber, 'g'),
        'PROCNT': nutrient('Protein', protein, 'g')}, 'food': name, 'ratioFactor': 1.0, 'measure': measure}, separators=(',', ':'))


for file, (menu, variant) in FILES.items():
    week = [[meal.strip() for meal in day.split(';')] for day in MENUS[menu].splitlines()]
    for day, meal, items in EGGS[menu] * (variant != 'veg') + MEAT[menu] * (variant == 'nonveg'):
        week[day][meal] = items
    path = os.path.join('src/main/assets', file)
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute('PRAGMA page_size = 1024')
    for create in creates:  # the app's tables and room_master_table
        db.execute(create)
    db.execute('INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)', (identity,))
    for i in range(14):
        date = datetime.date(2022, 4, 17) + datetime.timedelta(days=i)
        for meal, diet in enumerate(DIETS):
            for name in week[i % 7][meal].split(','):
                db.execute('INSERT INTO DietAndExercisePlan (dayName, dietType, foodDetail, selecteddate) VALUES (?, ?, ?, ?)',
                           (date.strftime('%A'), diet, food_detail(name), date.strftime('%d %b %Y')))
    db.execute('PRAGMA user_version = %d' % version)
    db.commit()
    db.execute('VACUUM')
    db.close()
    print(path, os.path.getsize(path))
